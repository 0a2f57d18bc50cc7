/*
 * Binds WifiSettingActivity's view fields to the views in its layout and routes their click and
 * editor-action events to the activity's handler methods. The constructor looks up each view under
 * source by id, casts it to the field's type and stores it on the target. For each view that gets
 * a listener, it also keeps the view in a private field so that unbind can detach that listener
 * after the target's fields are cleared. unbind may run only once, because it clears target and a
 * second call throws.
 */
package com.velravik.video.adddevice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

/**
 * T allows the activity or any subclass of it to be bound, since every field and handler is
 * reached through T.
 */
public class WifiSettingActivity_ViewBinding<T extends WifiSettingActivity> implements Unbinder {
  /**
   * Held until unbind sets it to null; that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each private view field holds a view that got a listener, so unbind can still reach it to
   * remove that listener.
   */
  private View view2131297754;

  private View view2131296497;

  private View view2131296898;

  private View view2131297792;

  private View view2131299083;

  private View view2131298515;

  @UiThread
  public WifiSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the layout lacks the id, findRequiredView fails, and the description string names the
    // field and method in the error.
    view = Utils.findRequiredView(source, R.id.imgbtn_action_bar_left, "field 'mBackBtn' and method 'onClickBack'");
    target.mBackBtn = Utils.castView(view, R.id.imgbtn_action_bar_left, "field 'mBackBtn'", ImageView.class);
    view2131297754 = view;
    // The debouncing listener drops a second click that arrives in quick succession, so a fast
    // double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNextBtn' and method 'onClickSendWifiAirLink'");
    target.mNextBtn = Utils.castView(view, R.id.btn_next, "field 'mNextBtn'", Button.class);
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendWifiAirLink();
      }
    });
    // No listener is attached here, so no view is kept, and unbind only nulls the target field.
    target.mSsidEditText = Utils.findRequiredViewAsType(source, R.id.et_ssid, "field 'mSsidEditText'", TextView.class);
    // The view is kept as a plain View, so it is cast to TextView to attach the editor-action
    // listener. The boolean from onWifiPswInputOk tells the TextView whether the action was
    // handled.
    view = Utils.findRequiredView(source, R.id.et_wifi_psd, "field 'mWifiPwdEditText' and method 'onWifiPswInputOk'");
    target.mWifiPwdEditText = Utils.castView(view, R.id.et_wifi_psd, "field 'mWifiPwdEditText'", EditText.class);
    view2131296898 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onWifiPswInputOk(p0, p1, p2);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_eye_control, "field 'mEyeControlBtn' and method 'controlPwdVisibility'");
    target.mEyeControlBtn = Utils.castView(view, R.id.iv_eye_control, "field 'mEyeControlBtn'", ImageView.class);
    view2131297792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.controlPwdVisibility();
      }
    });
    view = Utils.findRequiredView(source, R.id.wire_added, "field 'wireAddView' and method 'onClickWireAdd'");
    // wireAddView is typed View, so no castView is needed.
    target.wireAddView = view;
    view2131299083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWireAdd();
      }
    });
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan_qr, "field 'tvScan'", TextView.class);
    target.tvWire = Utils.findRequiredViewAsType(source, R.id.tv_wire_add, "field 'tvWire'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_knowmore, "field 'tvKnowmore' and method 'onClickKnowmore'");
    target.tvKnowmore = Utils.castView(view, R.id.tv_knowmore, "field 'tvKnowmore'", TextView.class);
    view2131298515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKnowmore();
      }
    });
    target.resetRl = Utils.findRequiredViewAsType(source, R.id.img_reset_tip, "field 'resetRl'", RelativeLayout.class);
    target.edtWifiRl = Utils.findRequiredViewAsType(source, R.id.edt_wifi_rl, "field 'edtWifiRl'", RelativeLayout.class);
    target.wifiRl = Utils.findRequiredViewAsType(source, R.id.wifi_rl, "field 'wifiRl'", RelativeLayout.class);
    target.tvInstall = Utils.findRequiredViewAsType(source, R.id.tv_install_alert, "field 'tvInstall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after which target and the kept views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding its views after unbinding.
    target.mBackBtn = null;
    target.mNextBtn = null;
    target.mSsidEditText = null;
    target.mWifiPwdEditText = null;
    target.mTitle = null;
    target.mEyeControlBtn = null;
    target.wireAddView = null;
    target.tvScan = null;
    target.tvWire = null;
    target.tvKnowmore = null;
    target.resetRl = null;
    target.edtWifiRl = null;
    target.wifiRl = null;
    target.tvInstall = null;

    // Removing the listeners and dropping the kept views means neither the views nor the handlers
    // refer back to the target.
    view2131297754.setOnClickListener(null);
    view2131297754 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    ((TextView) view2131296898).setOnEditorActionListener(null);
    view2131296898 = null;
    view2131297792.setOnClickListener(null);
    view2131297792 = null;
    view2131299083.setOnClickListener(null);
    view2131299083 = null;
    view2131298515.setOnClickListener(null);
    view2131298515 = null;

    this.target = null;
  }
}
