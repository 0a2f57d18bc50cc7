/*
 * Generated ButterKnife binder for WifiHelpActivity. The constructor looks up the three text views
 * by id and assigns them to the activity's fields, failing if any view is missing or has the wrong
 * type. It also routes back-button taps to onClickBack through a debouncing listener. unbind nulls
 * those fields and the listener. It can run only once: a second call finds target null and throws.
 */
package com.velravik.video.adddevice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class WifiHelpActivity_ViewBinding<T extends WifiHelpActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the back button's click listener.
   */
  private View view2131297747;

  @UiThread
  public WifiHelpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.tvReWifi = Utils.findRequiredViewAsType(source, R.id.tv_reset_wifi, "field 'tvReWifi'", TextView.class);
    target.tvCheckOnline = Utils.findRequiredViewAsType(source, R.id.tv_check_online_status, "field 'tvCheckOnline'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
    view2131297747 = view;
    // The debouncing listener drops repeat taps that arrive right after an accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvReWifi = null;
    target.tvCheckOnline = null;

    view2131297747.setOnClickListener(null);
    view2131297747 = null;

    this.target = null;
  }
}
