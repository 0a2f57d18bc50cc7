/*
 * Connects a PersonalCenterActivity to its layout. The constructor finds the required device_safe
 * view, stores it in the target's deviceSafeRl field and sends its clicks to onClickDeviceSafeRl.
 * unbind undoes both steps, and it may run only once per binding.
 */
package com.velravik.video.personalcenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class PersonalCenterActivity_ViewBinding<T extends PersonalCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from the target field so that unbind can still detach the click listener after it
   * has cleared deviceSafeRl.
   */
  private View deviceSafeView;

  @UiThread
  public PersonalCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.device_safe, "field 'deviceSafeRl' and method 'onClickDeviceSafeRl'");
    target.deviceSafeRl = Utils.castView(view, R.id.device_safe, "field 'deviceSafeRl'", RelativeLayout.class);
    deviceSafeView = view;
    // The debouncing listener drops taps that come in rapid succession, so a quick double tap does
    // not run onClickDeviceSafeRl twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeviceSafeRl();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deviceSafeRl = null;

    deviceSafeView.setOnClickListener(null);
    deviceSafeView = null;

    this.target = null;
  }
}
