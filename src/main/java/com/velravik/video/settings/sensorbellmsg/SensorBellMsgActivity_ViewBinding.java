/*
 * Binds SensorBellMsgActivity's back button and ring toggle from a view hierarchy, and undoes that
 * binding. The constructor finds both views, failing if either is missing, and routes back-button
 * clicks through a debouncing listener to onClickBack. unbind clears the fields and the listener,
 * and may run only once.
 */
package com.velravik.video.settings.sensorbellmsg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;
import com.velravik.video.view.ClickImageView;
import com.galvotra.toggle.SmoothToggleButton;

public class SensorBellMsgActivity_ViewBinding<T extends SensorBellMsgActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  @UiThread
  public SensorBellMsgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.velravik_sensor_bell_msg_title_back, "field 'imgBack' and method 'onClickBack'");
    target.imgBack = Utils.castView(view, R.id.velravik_sensor_bell_msg_title_back, "field 'imgBack'", ClickImageView.class);
    // Kept so that unbind can remove the click listener.
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.cameraRingStb = Utils.findRequiredViewAsType(source, R.id.velravik_camera_ring_stb, "field 'cameraRingStb'", SmoothToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, which enforces the single call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.cameraRingStb = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
