/*
 * Connects the settings screen's widgets to fields and click handlers on the target activity, and
 * undoes that wiring on request. The constructor looks up each required view in the source
 * hierarchy by id, casts it to the declared widget type and stores it in the target's field.
 * Clickable views also get a debouncing listener that calls the matching target method, and each
 * such view is kept in one of this class's view fields. unbind works only once after construction:
 * it nulls the target's fields, detaches every listener through the kept views and clears the
 * target reference.
 */
package com.velravik.video.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;
import com.velravik.video.view.ClickTextView;
import com.galvotra.toggle.SmoothToggleButton;

/**
 * Works with SettingActivity or any subclass. Each field assigned below must be accessible from
 * this package and assignable from the cast type.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Each view field keeps one clickable view, so unbind can later remove its listener. These
   * fields are used for nothing else.
   */
  private View view2131296747;

  private View view2131296758;

  private View view2131296737;

  private View view2131296745;

  private View view2131296748;

  private View view2131296760;

  private View view2131296739;

  private View view2131296750;

  private View view2131298461;

  private View view2131296706;

  private View view2131296709;

  private View view2131296691;

  private View view2131296731;

  private View view2131296769;

  private View view2131296777;

  private View view2131296778;

  private View view2131296813;

  private View view2131296804;

  private View view2131296726;

  /**
   * The last two view fields hold views bound only for a click method, with no target field of
   * their own.
   */
  private View view2131296743;

  private View view2131296823;

  /**
   * Must run on the main thread because it touches views. Every lookup is required: if an id is
   * absent from source, or its view has a different type, the Utils call throws. The remaining
   * bindings are then not made, though fields already set stay set.
   */
  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view before that view is stored in its own field.
    View view;
    // The description string is used only in the error message if the view is missing.
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_location_rl, "field 'locationRl' and method 'onClickLocation'");
    // castView checks the found view against RelativeLayout and throws if it is another type.
    target.locationRl = Utils.castView(view, R.id.velravik_setting_iot_location_rl, "field 'locationRl'", RelativeLayout.class);
    view2131296747 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous handled click has
    // been reset, so a quick double tap calls onClickLocation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures target, which is why unbind must detach it.
        target.onClickLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_security_rl, "field 'securityRl' and method 'onClickSecurity'");
    target.securityRl = Utils.castView(view, R.id.velravik_setting_iot_security_rl, "field 'securityRl'", RelativeLayout.class);
    view2131296758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSecurity();
      }
    });
    // Same steps as above: find the view, cast it, keep it, and attach a debounced call to
    // onClickConfiguration.
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_configure_rl, "field 'configureRl' and method 'onClickConfiguration'");
    target.configureRl = Utils.castView(view, R.id.velravik_setting_iot_configure_rl, "field 'configureRl'", RelativeLayout.class);
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfiguration();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_firmware_rl, "field 'firmwareRl' and method 'onClickFirmware'");
    target.firmwareRl = Utils.castView(view, R.id.velravik_setting_iot_firmware_rl, "field 'firmwareRl'", RelativeLayout.class);
    view2131296745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFirmware();
      }
    });
    // The field name uintRl and the handler onClickUnit are bound exactly as spelled. Renaming
    // either on the activity means changing this line too.
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_unit_rl, "field 'uintRl' and method 'onClickUnit'");
    target.uintRl = Utils.castView(view, R.id.velravik_setting_iot_unit_rl, "field 'uintRl'", RelativeLayout.class);
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUnit();
      }
    });
    // Display-only view: it is found and cast in one call, gets no listener, and so needs no kept
    // view field.
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_device_unit, "field 'tvUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_motion_rl, "field 'motionRl' and method 'onClickMotiondetect'");
    target.motionRl = Utils.castView(view, R.id.velravik_setting_iot_motion_rl, "field 'motionRl'", RelativeLayout.class);
    view2131296748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMotiondetect();
      }
    });
    // This control is a Button, so the cast checks for Button here rather than RelativeLayout.
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_delete_btn, "field 'deleteBtn' and method 'onClickDelete'");
    target.deleteBtn = Utils.castView(view, R.id.velravik_setting_iot_delete_btn, "field 'deleteBtn'", Button.class);
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
    // The three views bound next are display-only and get no listeners.
    target.enterpriseIv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_enterprise_iv, "field 'enterpriseIv'", ImageView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_device_location, "field 'locationTv'", TextView.class);
    target.firmwareTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_firmware_tv, "field 'firmwareTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_network_rl, "field 'networkRl' and method 'onClickNetWork'");
    target.networkRl = Utils.castView(view, R.id.velravik_setting_iot_network_rl, "field 'networkRl'", RelativeLayout.class);
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNetWork();
      }
    });
    // Cast to ClickTextView, so the target field must be of that type or a supertype.
    view = Utils.findRequiredView(source, R.id.tv_curtain_check, "field 'tvCurtainCheck' and method 'onClickCurtainCheck'");
    target.tvCurtainCheck = Utils.castView(view, R.id.tv_curtain_check, "field 'tvCurtainCheck'", ClickTextView.class);
    view2131298461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCurtainCheck();
      }
    });
    // aqiSnRl and tvAqiSn are bound without listeners.
    target.aqiSnRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_aqi_sn_rl, "field 'aqiSnRl'", RelativeLayout.class);
    target.tvAqiSn = Utils.findRequiredViewAsType(source, R.id.velravik_setting_aqi_sn, "field 'tvAqiSn'", TextView.class);
    // aqiNithtModeRl is used as spelled and must match the activity field exactly.
    view = Utils.findRequiredView(source, R.id.velravik_setting_aqi_night_mode_rl, "field 'aqiNithtModeRl' and method 'onClickAqiNightMode'");
    target.aqiNithtModeRl = Utils.castView(view, R.id.velravik_setting_aqi_night_mode_rl, "field 'aqiNithtModeRl'", RelativeLayout.class);
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAqiNightMode();
      }
    });
    target.tvAqiNithtMode = Utils.findRequiredViewAsType(source, R.id.velravik_setting_aqi_night_mode, "field 'tvAqiNithtMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_aqi_set_time_rl, "field 'aqiSettimeRl' and method 'onClickAqiSetTime'");
    target.aqiSettimeRl = Utils.castView(view, R.id.velravik_setting_aqi_set_time_rl, "field 'aqiSettimeRl'", RelativeLayout.class);
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAqiSetTime();
      }
    });
    target.tvAqiSetTime = Utils.findRequiredViewAsType(source, R.id.velravik_setting_aqi_set_time, "field 'tvAqiSetTime'", TextView.class);
    target.tvSecurityState = Utils.findRequiredViewAsType(source, R.id.velravik_setting_security, "field 'tvSecurityState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_sensor_bell_msg_rl, "field 'sensorBellRl' and method 'onClickSensorBellMsg'");
    target.sensorBellRl = Utils.castView(view, R.id.velravik_sensor_bell_msg_rl, "field 'sensorBellRl'", RelativeLayout.class);
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSensorBellMsg();
      }
    });
    // hubguardRl is bound as a plain RelativeLayout, so taps on it reach no target method through
    // this binding.
    target.hubguardRl = Utils.findRequiredViewAsType(source, R.id.hub_security_mode_control_rl, "field 'hubguardRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_hub_security_rl, "field 'hubSecurityRl' and method 'onClickHubDefence'");
    target.hubSecurityRl = Utils.castView(view, R.id.velravik_setting_hub_security_rl, "field 'hubSecurityRl'", RelativeLayout.class);
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHubDefence();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_lock_pwd_rl, "field 'lockSetPwdRl' and method 'onClickSetPwd'");
    target.lockSetPwdRl = Utils.castView(view, R.id.velravik_setting_lock_pwd_rl, "field 'lockSetPwdRl'", RelativeLayout.class);
    view2131296769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetPwd();
      }
    });
    target.motionTrackRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_motion_track_rl, "field 'motionTrackRl'", RelativeLayout.class);
    // This binding attaches no listener to the SmoothToggleButton fields; it only assigns them.
    target.motionTrackStb = Utils.findRequiredViewAsType(source, R.id.velravik_setting_motion_track_stb, "field 'motionTrackStb'", SmoothToggleButton.class);
    // safeGuardRl is cast to LinearLayout, unlike the RelativeLayout rows around it.
    target.safeGuardRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_safeguard_rl, "field 'safeGuardRl'", LinearLayout.class);
    target.stbSafeGuard = Utils.findRequiredViewAsType(source, R.id.velravik_setting_safeguard_stb, "field 'stbSafeGuard'", SmoothToggleButton.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_safeguard_channel_rl, "field 'safeChannelRl' and method 'onClickChannel'");
    target.safeChannelRl = Utils.castView(view, R.id.velravik_setting_safeguard_channel_rl, "field 'safeChannelRl'", RelativeLayout.class);
    view2131296777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChannel();
      }
    });
    // Display-only text for the channel row bound just above.
    target.tvSafeChannel = Utils.findRequiredViewAsType(source, R.id.tv_safe_channel_num, "field 'tvSafeChannel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_safeguard_plan_rl, "field 'safePlanRl' and method 'onClickPlan'");
    target.safePlanRl = Utils.castView(view, R.id.velravik_setting_safeguard_plan_rl, "field 'safePlanRl'", RelativeLayout.class);
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlan();
      }
    });
    target.tvSafePlanValue = Utils.findRequiredViewAsType(source, R.id.tv_safe_plan_value, "field 'tvSafePlanValue'", TextView.class);
    target.tvPushDurationValue = Utils.findRequiredViewAsType(source, R.id.tv_push_duration_value, "field 'tvPushDurationValue'", TextView.class);
    // securityStb is assigned without a listener, like the other toggle buttons.
    target.securityStb = Utils.findRequiredViewAsType(source, R.id.hub_security_mode_stb, "field 'securityStb'", SmoothToggleButton.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_voice_guide_rl, "field 'voiceGuideRl' and method 'onClickVoiceGuide'");
    target.voiceGuideRl = Utils.castView(view, R.id.velravik_setting_voice_guide_rl, "field 'voiceGuideRl'", RelativeLayout.class);
    view2131296813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoiceGuide();
      }
    });
    target.tvVoiceGuidValue = Utils.findRequiredViewAsType(source, R.id.velravik_setting_voice_guide_tv, "field 'tvVoiceGuidValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_share_rl, "field 'shareRl' and method 'onClickShare'");
    target.shareRl = Utils.castView(view, R.id.velravik_setting_share_rl, "field 'shareRl'", RelativeLayout.class);
    view2131296804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_flowlight_plan_rl, "field 'flowLightPlan' and method 'onClickFlowLight'");
    target.flowLightPlan = Utils.castView(view, R.id.velravik_setting_flowlight_plan_rl, "field 'flowLightPlan'", RelativeLayout.class);
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFlowLight();
      }
    });
    // No field is assigned for this view; only its click is routed to onClickEnterprise, so the
    // kept view is its only reference here.
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_enterprise_rl, "method 'onClickEnterprise'");
    view2131296743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnterprise();
      }
    });
    // The back control is likewise bound for its click alone.
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    view2131296823 = view;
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
    // Read into a local so the guard and the nulling below work on the same value.
    T target = this.target;
    // A second call finds target null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity holds no references to these views. The enterprise and back views
    // have no field, so they do not appear in this list.
    target.locationRl = null;
    target.securityRl = null;
    target.configureRl = null;
    target.firmwareRl = null;
    target.uintRl = null;
    target.tvUnit = null;
    target.motionRl = null;
    target.deleteBtn = null;
    target.enterpriseIv = null;
    target.locationTv = null;
    target.firmwareTv = null;
    target.networkRl = null;
    target.tvCurtainCheck = null;
    target.aqiSnRl = null;
    target.tvAqiSn = null;
    target.aqiNithtModeRl = null;
    target.tvAqiNithtMode = null;
    target.aqiSettimeRl = null;
    target.tvAqiSetTime = null;
    target.tvSecurityState = null;
    target.sensorBellRl = null;
    target.hubguardRl = null;
    target.hubSecurityRl = null;
    target.lockSetPwdRl = null;
    target.motionTrackRl = null;
    target.motionTrackStb = null;
    target.safeGuardRl = null;
    target.stbSafeGuard = null;
    target.safeChannelRl = null;
    target.tvSafeChannel = null;
    target.safePlanRl = null;
    target.tvSafePlanValue = null;
    target.tvPushDurationValue = null;
    target.securityStb = null;
    target.voiceGuideRl = null;
    target.tvVoiceGuidValue = null;
    target.shareRl = null;
    target.flowLightPlan = null;

    // Removing each listener drops the view's reference to an anonymous listener that holds
    // target. The kept view field is then cleared.
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131296745.setOnClickListener(null);
    view2131296745 = null;
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131298461.setOnClickListener(null);
    view2131298461 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
    view2131296777.setOnClickListener(null);
    view2131296777 = null;
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
    view2131296804.setOnClickListener(null);
    view2131296804 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296743.setOnClickListener(null);
    view2131296743 = null;
    view2131296823.setOnClickListener(null);
    view2131296823 = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
