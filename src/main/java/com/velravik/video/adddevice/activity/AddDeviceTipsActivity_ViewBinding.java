// Generated code from Butter Knife. Do not modify!
package com.velravik.video.adddevice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velravik.superapp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the add-device tips screen. The back button, title and next button are stored in the
 * activity's fields. Back clicks go to onClickBack and next clicks go to onClick.
 */
public class AddDeviceTipsActivity_ViewBinding implements Unbinder {
  private AddDeviceTipsActivity target;

  /**
   * Back button view, kept so unbind can detach its listener.
   */
  private View view2131167365;

  /**
   * Next button view, kept for the same reason.
   */
  private View view2131167370;

  @UiThread
  public AddDeviceTipsActivity_ViewBinding(AddDeviceTipsActivity target) {
    // Looks views up in the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceTipsActivity_ViewBinding(final AddDeviceTipsActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. The quoted description names both,
    // so a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.imgbtn_action_bar_left, "field 'mBackBtn' and method 'onClickBack'");
    // castView fails with an exception if the view found is not an ImageView.
    target.mBackBtn = Utils.castView(view, R.id.imgbtn_action_bar_left, "field 'mBackBtn'", ImageView.class);
    view2131167365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // The title is bound as a field only and gets no click listener.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    // The same view is stored here so its listener can be removed in unbind.
    view2131167370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceTipsActivity target = this.target;
    // Unbinding twice fails here rather than silently clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no views after unbind.
    target.mBackBtn = null;
    target.mTitle = null;
    target.mBtnNext = null;

    // Each listener is removed before its view reference is dropped.
    view2131167365.setOnClickListener(null);
    view2131167365 = null;
    view2131167370.setOnClickListener(null);
    view2131167370 = null;
  }
}
