/*
 * Binds ConfigureActivity's layout views to the activity's fields and routes clicks on six setting
 * rows and the title back button to the activity's handler methods. The constructor looks up each
 * view by resource id inside the given source view, assigns it to the target and keeps each
 * clickable view in a private field. unbind reverses this by nulling the target's fields and
 * detaching the listeners it attached. The constructor must run before unbind, and unbind can
 * succeed only once per binding.
 */
package com.velravik.video.settings.configure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;
import com.galvotra.toggle.SmoothToggleButton;

public class ConfigureActivity_ViewBinding<T extends ConfigureActivity> implements Unbinder {
  protected T target;

  /**
   * The six row views and the back view are kept so that unbind can remove the click listeners set
   * on them; the back view has no field on the target.
   */
  private View netRlView;

  private View timeRlView;

  private View powerRlView;

  private View sdRlView;

  private View initRlView;

  private View diskRlView;

  private View titleBackView;

  @UiThread
  public ConfigureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not found under source, so a layout missing any of
    // these views fails at bind time instead of leaving a null field. The description string is
    // used only in that exception's message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.velravik_socket_title_text, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_net_rl, "field 'netRl' and method 'onClickNet'");
    target.netRl = Utils.castView(view, R.id.velravik_setting_net_rl, "field 'netRl'", RelativeLayout.class);
    netRlView = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners and turns it
    // back on with the next main-thread message, so a second tap on any bound view before then is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNet();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_time_rl, "field 'timeRl' and method 'onClickTime'");
    target.timeRl = Utils.castView(view, R.id.velravik_setting_time_rl, "field 'timeRl'", RelativeLayout.class);
    timeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_power_rl, "field 'powerRl' and method 'onClickPower'");
    target.powerRl = Utils.castView(view, R.id.velravik_setting_power_rl, "field 'powerRl'", RelativeLayout.class);
    powerRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPower();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_rl, "field 'sdRl' and method 'onClickSd'");
    target.sdRl = Utils.castView(view, R.id.velravik_setting_sd_rl, "field 'sdRl'", RelativeLayout.class);
    sdRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSd();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_init_rl, "field 'initRl' and method 'onClickInit'");
    target.initRl = Utils.castView(view, R.id.velravik_setting_init_rl, "field 'initRl'", RelativeLayout.class);
    initRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInit();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_disk_rl, "field 'diskRl' and method 'onClickDisk'");
    target.diskRl = Utils.castView(view, R.id.velravik_setting_disk_rl, "field 'diskRl'", RelativeLayout.class);
    diskRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDisk();
      }
    });
    // No listener is attached to the LED and sound rows or their toggle buttons, so unbind only
    // nulls these fields.
    target.ledRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_led_rl, "field 'ledRl'", RelativeLayout.class);
    target.ledbtn = Utils.findRequiredViewAsType(source, R.id.velravik_setting_led_stb, "field 'ledbtn'", SmoothToggleButton.class);
    target.voiceRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sound_rl, "field 'voiceRl'", RelativeLayout.class);
    target.voiceStb = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sound_stb, "field 'voiceStb'", SmoothToggleButton.class);
    // The back view is looked up but never cast or stored on the target, because only its click is
    // bound.
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    titleBackView = view;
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
    // A second unbind fails here, before any setOnClickListener call on view fields that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.netRl = null;
    target.timeRl = null;
    target.powerRl = null;
    target.sdRl = null;
    target.initRl = null;
    target.diskRl = null;
    target.ledRl = null;
    target.ledbtn = null;
    target.voiceRl = null;
    target.voiceStb = null;

    // Detaching the listeners removes the anonymous listeners' references to the target, so views
    // that outlive this binding do not keep the activity reachable.
    netRlView.setOnClickListener(null);
    netRlView = null;
    timeRlView.setOnClickListener(null);
    timeRlView = null;
    powerRlView.setOnClickListener(null);
    powerRlView = null;
    sdRlView.setOnClickListener(null);
    sdRlView = null;
    initRlView.setOnClickListener(null);
    initRlView = null;
    diskRlView.setOnClickListener(null);
    diskRlView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    // This is cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
