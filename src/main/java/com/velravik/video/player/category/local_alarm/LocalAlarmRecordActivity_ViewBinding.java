// Generated code from Butter Knife. Do not modify!
package com.velravik.video.player.category.local_alarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velravik.video.player.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the same title bar ids as the video screen to this activity's fields, in a different
 * order, and gives all three icons the activity's single onClick. unbind undoes every assignment.
 */
public class LocalAlarmRecordActivity_ViewBinding implements Unbinder {
  /**
   * This reference is the only state that marks the binding as live; unbind sets it to null.
   */
  private LocalAlarmRecordActivity target;

  /**
   * Kept only so unbind can detach the listener that the constructor attached.
   */
  private View view2131167491;

  private View view2131167492;

  private View view2131167493;

  @UiThread
  public LocalAlarmRecordActivity_ViewBinding(LocalAlarmRecordActivity target) {
    // The decor view is used as the search root, so the content view has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalAlarmRecordActivity_ViewBinding(final LocalAlarmRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the view up and casts it; a missing id or a wrong type throws
    // right away.
    target.videoTitleBar = Utils.findRequiredViewAsType(source, R.id.video_title_bar, "field 'videoTitleBar'", RelativeLayout.class);
    target.title_divider = Utils.findRequiredView(source, R.id.video_title_divider, "field 'title_divider'");
    view = Utils.findRequiredView(source, R.id.image_left_video, "field 'imageLeftVideo' and method 'onClick'");
    target.imageLeftVideo = Utils.castView(view, R.id.image_left_video, "field 'imageLeftVideo'", ImageView.class);
    view2131167491 = view;
    // Debounced, so a quick second tap does not trigger a second onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three icons call one shared onClick, which must switch on the view or its id.
        target.onClick(p0);
      }
    });
    // The id string and the cast type must agree with the field declared on the activity.
    view = Utils.findRequiredView(source, R.id.image_right_first, "field 'imageRightFirst' and method 'onClick'");
    target.imageRightFirst = Utils.castView(view, R.id.image_right_first, "field 'imageRightFirst'", ImageView.class);
    view2131167492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_right_second, "field 'imageRightSecond' and method 'onClick'");
    target.imageRightSecond = Utils.castView(view, R.id.image_right_second, "field 'imageRightSecond'", ImageView.class);
    view2131167493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is bound last here, but the order does not matter because each lookup is
    // independent.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalAlarmRecordActivity target = this.target;
    // Guards against unbinding a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on the view tree.
    target.videoTitleBar = null;
    target.title_divider = null;
    target.imageLeftVideo = null;
    target.imageRightFirst = null;
    target.imageRightSecond = null;
    target.title = null;

    // Removing the listeners drops each view's hold on the activity, which the anonymous listeners
    // capture.
    view2131167491.setOnClickListener(null);
    view2131167491 = null;
    view2131167492.setOnClickListener(null);
    view2131167492 = null;
    view2131167493.setOnClickListener(null);
    view2131167493 = null;
  }
}
