/*
 * Connects SettingNetworkActivity to its layout: the constructor looks up each view by id, stores
 * the Wi-Fi row and Wi-Fi info text in the activity's fields, and attaches debouncing click
 * listeners that call onClickSetWifi, onClickSetLan and onClickback. unbind undoes this, clearing
 * the fields and listeners and then the target, so a second unbind throws IllegalStateException.
 */
package com.velravik.video.settings.network;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class SettingNetworkActivity_ViewBinding<T extends SettingNetworkActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296815;

  private View view2131296803;

  private View view2131296823;

  @UiThread
  public SettingNetworkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field or method given in the description
    // string when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.velravik_setting_wifi_rl, "field 'setWifiRl' and method 'onClickSetWifi'");
    target.setWifiRl = Utils.castView(view, R.id.velravik_setting_wifi_rl, "field 'setWifiRl'", RelativeLayout.class);
    view2131296815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetWifi();
      }
    });
    target.tvWifiInfo = Utils.findRequiredViewAsType(source, R.id.tv_wifiinfo, "field 'tvWifiInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_setlocalnet_rl, "method 'onClickSetLan'");
    view2131296803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetLan();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickback'");
    view2131296823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared last, so a null target also marks that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setWifiRl = null;
    target.tvWifiInfo = null;

    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
    view2131296823.setOnClickListener(null);
    view2131296823 = null;

    this.target = null;
  }
}
