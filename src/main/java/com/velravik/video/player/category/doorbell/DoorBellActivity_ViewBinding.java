/*
 * Wires DoorBellActivity's annotated view fields and click handler to views found under a given
 * root view, and undoes that wiring on unbind. The constructor looks up each required id, casts it
 * to the field's type and stores it on the target. The three clickable views also get a debouncing
 * listener that forwards to target.onClick. References to those three views are kept here so
 * unbind can detach their listeners after the target's fields are cleared.
 */
package com.velravik.video.player.category.doorbell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class DoorBellActivity_ViewBinding<T extends DoorBellActivity> implements Unbinder {
  /**
   * Set once in the constructor and cleared by unbind; its null state is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * These three fields are held only so unbind can remove the listeners, since the target's own
   * fields are nulled first.
   */
  private View imageLeftVideoView;

  private View imageRightFirstView;

  private View imageRightSecondView;

  @UiThread
  public DoorBellActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.image_left_video, "field 'imageLeftVideo' and method 'onClick'");
    target.imageLeftVideo = Utils.castView(view, R.id.image_left_video, "field 'imageLeftVideo'", ImageView.class);
    imageLeftVideoView = view;
    // DebouncingOnClickListener drops further taps that arrive before the main thread has handled
    // the first, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, com.velravik.video.player.R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_right_first, "field 'imageRightFirst' and method 'onClick'");
    target.imageRightFirst = Utils.castView(view, R.id.image_right_first, "field 'imageRightFirst'", ImageView.class);
    imageRightFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_right_second, "field 'imageRightSecond' and method 'onClick'");
    target.imageRightSecond = Utils.castView(view, R.id.image_right_second, "field 'imageRightSecond'", ImageView.class);
    imageRightSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.doorBellFragment = Utils.findRequiredViewAsType(source, R.id.door_bell_fragment, "field 'doorBellFragment'", RelativeLayout.class);
    target.doorBellMessageFragment = Utils.findRequiredViewAsType(source, R.id.door_bell_message_fragment, "field 'doorBellMessageFragment'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.video_title_bar, "field 'titleLayout'", RelativeLayout.class);
    target.bellBaseLayout = Utils.findRequiredViewAsType(source, R.id.bell_base_layout, "field 'bellBaseLayout'", RelativeLayout.class);
    // Stored as a plain View, so no cast is needed.
    target.viewMark = Utils.findRequiredView(source, R.id.view_protrait_mask, "field 'viewMark'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageLeftVideo = null;
    target.title = null;
    target.imageRightFirst = null;
    target.imageRightSecond = null;
    target.doorBellFragment = null;
    target.doorBellMessageFragment = null;
    target.titleLayout = null;
    target.bellBaseLayout = null;
    target.viewMark = null;

    imageLeftVideoView.setOnClickListener(null);
    imageLeftVideoView = null;
    imageRightFirstView.setOnClickListener(null);
    imageRightFirstView = null;
    imageRightSecondView.setOnClickListener(null);
    imageRightSecondView = null;

    this.target = null;
  }
}
