/*
 * Builds and drives the per-device settings screen. Static launchers pick a set of boolean row
 * flags from the device's product type, ownership and share permissions, and pass them as Intent
 * extras keyed by the constants below. onCreate reads those flags, shows or hides rows, and
 * creates one presenter per concern: general settings, firmware, hub guard mode, motion tracking,
 * safeguard plan and push duration. onResume asks those presenters to reload, and their results
 * come back through the view-interface callbacks, which update the bound widgets. Clicks on rows
 * open the matching sub-screens, keyed by the device id from the launching Intent.
 */
package com.velravik.video.settings;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.VelravikApplication;
import app.SuspendManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.cloud.pay.braintree.SubscribeType;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.helper.UpgradeStatusHelper;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.MotionTrackStatus;
import com.velravik.sdk.iotdevice.func.base.constants.NightModeSwitch;
import com.velravik.sdk.iotdevice.func.hub.GuardModel;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.TemperatureUnit;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.adddevice.ConnectionMode;
import com.velravik.video.adddevice.IntentType;
import com.velravik.video.adddevice.activity.WifiSettingActivity;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.cloud.cache.DeviceCloudCache;
import com.velravik.video.cloud.entity.DeviceCloudInfo;
import com.velravik.video.flightplan.LampLSettingActivity;
import com.velravik.video.lock.view.CheckPwdDialog;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.mainpage.util.MainUtil;
import com.velravik.video.settings.aqinight.AqiNightActivity;
import com.velravik.video.settings.configure.ConfigureActivity;
import com.velravik.video.settings.doorbell.MotionDetectActivity;
import com.velravik.video.settings.hubsecurity.HubSecurityPresenterImpl;
import com.velravik.video.settings.hubsecurity.HubSecuritySettingActivity;
import com.velravik.video.settings.hubsecurity.HubSecurityView;
import com.velravik.video.settings.model.SettingModelImpl;
import com.velravik.video.settings.presenter.MotionTrackPresenterImpl;
import com.velravik.video.settings.presenter.SettingPresenterImpl;
import com.velravik.video.settings.product.SettingProductActivity;
import com.velravik.video.settings.rom.FirmwareActivity;
import com.velravik.video.settings.rom.FirmwarePresenter;
import com.velravik.video.settings.rom.FirmwareView;
import com.velravik.video.settings.safeguard.SafeGuardHelper;
import com.velravik.video.settings.safeguard.SafeGuardPlanActivity;
import com.velravik.video.settings.safeguard.cache.SafeGuardCache;
import com.velravik.video.settings.safeguard.model.SafeGuardDetail;
import com.velravik.video.settings.safeguard.model.SafeGuardStatus;
import com.velravik.video.settings.safeguard.presenter.PushDurationPresenter;
import com.velravik.video.settings.safeguard.presenter.PushDurationPresenterImpl;
import com.velravik.video.settings.safeguard.presenter.SafeGuardPreImpl;
import com.velravik.video.settings.safeguard.view.PushDurationView;
import com.velravik.video.settings.safeguard.view.SafeGuardView;
import com.velravik.video.settings.security.SettingSecurityActivity;
import com.velravik.video.settings.sensorbellmsg.SensorBellMsgActivity;
import com.velravik.video.settings.time.TimeSettingActivity;
import com.velravik.video.settings.unit.UnitSettingActivity;
import com.velravik.video.settings.view.MotionTrackView;
import com.velravik.video.sharedevice.SharedFriendListActivity;
import com.velravik.video.temperature.model.Unit;
import com.velravik.video.tip.InfoDialog;
import com.velravik.video.tip.LoadingDialog;
import com.velravik.video.util.ToastUtil;
import com.velravik.video.view.ClickTextView;
import com.velravik.video.widget.PopupWindowForListView;
import com.galvotra.toggle.SmoothToggleButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements six view interfaces so that every presenter created in onCreate can report straight
 * back to this screen; each callback only updates the widgets bound below.
 */
public class SettingActivity extends BaseActivity implements SettingView, FirmwareView, HubSecurityView,
        MotionTrackView, SafeGuardView, PushDurationView {
    /**
     * Request code for the unit picker; onActivityResult only reads the returned unit when the
     * request code equals this value and the result is RESULT_OK.
     */
    public static final int UNIT_REQUEST_CODE = 101;

    /**
     * Extra keys are prefixed with this class's name so they do not clash with other extras;
     * loadIntent reads the same constants back.
     */
    public static final String KEY_DEVICE_ID = SettingActivity.class.getName()
            + ".KEY_DEVICE_ID";
    public static final String KEY_hasLocation = SettingActivity.class.getName()
            + ".KEY_hasLocation";
    public static final String KEY_hasSecuritySetting = SettingActivity.class.getName()
            + ".KEY_hasSecuritySetting";
    public static final String KEY_hasDeviceConfigure = SettingActivity.class.getName()
            + ".KEY_hasDeviceConfigure";
    public static final String KEY_hasFirmware = SettingActivity.class.getName()
            + ".KEY_hasFirmware";
    /**
     * The static launchers here never put this key, so for screens opened through them loadIntent
     * falls back to its default of true and the delete button stays visible.
     */
    public static final String KEY_hasDeleteButton = SettingActivity.class.getName()
            + ".KEY_hasDeleteButton";
    public static final String KEY_hasMotiondetect = SettingActivity.class.getName()
            + ".KEY_hasMotiondetect";
    public static final String KEY_hasUnit = SettingActivity.class.getName()
            + ".KEY_hasUnit";
    public static final String KEY_hasNetwork = SettingActivity.class.getName()
            + ".KEY_hasNetwork";
    public static final String KEY_hasSN = SettingActivity.class.getName()
            + ".KEY_hasSN";
    public static final String KEY_hasNightMode = SettingActivity.class.getName()
            + "KEY_hasNightMode";
    public static final String KEY_hasAQIsetTime = SettingActivity.class.getName()
            + "KEY_hasAQIsetTime";
    public static final String KEY_hasSensorBellMsg = SettingActivity.class.getName()
            + "KEY_hasSensorBellMsg";
    public static final String KEY_has_HubGuard = SettingActivity.class.getName()
            + "KEY_has_HubGuard";
    public static final String KEY_has_SetPwd = SettingActivity.class.getName()
            + "KEY_HAS_Setpwd";

    @BindView(R.id.velravik_setting_iot_location_rl)
    RelativeLayout locationRl;
    @BindView(R.id.velravik_setting_iot_device_location)
    TextView locationTv;
    @BindView(R.id.velravik_setting_iot_security_rl)
    RelativeLayout securityRl;
    @BindView(R.id.velravik_setting_iot_configure_rl)
    RelativeLayout configureRl;
    @BindView(R.id.velravik_setting_iot_firmware_rl)
    RelativeLayout firmwareRl;
    @BindView(R.id.velravik_setting_iot_firmware_tv)
    TextView firmwareTv;
    @BindView(R.id.velravik_setting_iot_delete_btn)
    Button deleteBtn;
    @BindView(R.id.velravik_setting_iot_motion_rl)
    RelativeLayout motionRl;
    @BindView(R.id.velravik_setting_iot_unit_rl)
    RelativeLayout uintRl;
    @BindView(R.id.velravik_setting_iot_device_unit)
    TextView tvUnit;
    @BindView(R.id.velravik_setting_iot_network_rl)
    RelativeLayout networkRl;
    @BindView(R.id.velravik_setting_iot_enterprise_iv)
    ImageView enterpriseIv;

    /**
     * 新风
     */
    @BindView(R.id.velravik_setting_aqi_sn_rl)
    RelativeLayout aqiSnRl;
    @BindView(R.id.velravik_setting_aqi_sn)
    TextView tvAqiSn;
    @BindView(R.id.velravik_setting_aqi_night_mode_rl)
    RelativeLayout aqiNithtModeRl;
    @BindView(R.id.velravik_setting_aqi_night_mode)
    TextView tvAqiNithtMode;
    @BindView(R.id.velravik_setting_aqi_set_time_rl)
    RelativeLayout aqiSettimeRl;
    @BindView(R.id.velravik_setting_aqi_set_time)
    TextView tvAqiSetTime;

    /**
     * security
     */
    @BindView(R.id.velravik_setting_security)
    TextView tvSecurityState;

    @BindView(R.id.velravik_setting_voice_guide_rl)
    RelativeLayout voiceGuideRl;
    @BindView(R.id.velravik_setting_voice_guide_tv)
    TextView tvVoiceGuidValue;

    @BindView(R.id.velravik_setting_share_rl)
    RelativeLayout shareRl;

    @BindView(R.id.velravik_sensor_bell_msg_rl)
    RelativeLayout sensorBellRl;

    /**
     * Guard-mode toggle row; initView ties its visibility, and the hub security row's visibility,
     * to the single hasHubGuard flag.
     */
    @BindView(R.id.hub_security_mode_control_rl)
    RelativeLayout hubguardRl;

    @BindView(R.id.velravik_setting_hub_security_rl)
    RelativeLayout hubSecurityRl;

    /**
     * Toggling this switch sends IN_GUARD or OUT_GUARD through hubSecurityPresenter;
     * onObtainGuardModel sets its checked state from the value the hub reports.
     */
    @BindView(R.id.hub_security_mode_stb)
    SmoothToggleButton securityStb;

    @BindView(R.id.velravik_setting_motion_track_rl)
    RelativeLayout motionTrackRl;
    @BindView(R.id.velravik_setting_motion_track_stb)
    SmoothToggleButton motionTrackStb;

    /**
     * Container for the safeguard plan controls; initView shows it only for devices that support
     * security plan control and that the user owns, or that are shared with both settings and
     * alarm-push permission.
     */
    @BindView(R.id.velravik_setting_safeguard_rl)
    LinearLayout safeGuardRl;

    @BindView(R.id.tv_curtain_check)
    ClickTextView tvCurtainCheck;

    @BindView(R.id.velravik_setting_flowlight_plan_rl)
    RelativeLayout flowLightPlan;

    @BindView(R.id.velravik_setting_lock_pwd_rl)
    RelativeLayout lockSetPwdRl;

    /**
     * Channel picker row; showSafeGuradRl keeps it hidden for IPC devices and, for other devices,
     * shows it only while the safeguard is on.
     */
    @BindView(R.id.velravik_setting_safeguard_channel_rl)
    RelativeLayout safeChannelRl;

    @BindView(R.id.tv_safe_channel_num)
    TextView tvSafeChannel;

    @BindView(R.id.velravik_setting_safeguard_plan_rl)
    RelativeLayout safePlanRl;

    @BindView(R.id.tv_safe_plan_value)
    TextView tvSafePlanValue;

    @BindView(R.id.tv_push_duration_value)
    TextView tvPushDurationValue;

    @BindView(R.id.velravik_setting_safeguard_stb)
    SmoothToggleButton stbSafeGuard;

    /**
     * Built in onCreate for the hub that this device reports through getHubDeviceId, not for the
     * device itself, so guard-mode reads and writes go to that hub.
     */
    private HubSecurityPresenterImpl hubSecurityPresenter;

    /**
     * Row-visibility flags; loadIntent overwrites each one from the Intent, with true as the
     * default, before initView applies them.
     */
    boolean hasLocation = true;
    boolean hasSecuritySetting = true;
    boolean hasDeviceConfigure = true;
    boolean hasFirmware = true;
    boolean hasDeleteButton = true;
    boolean hasMotiondetect = true;
    boolean hasUnit = true;
    boolean hasNetwork = true;
    /**
     * Set to true by the first onActivityResult and never reset, after which onGetTemperatureUnit
     * no longer overwrites the unit chosen on the unit screen.
     */
    boolean fromResult = false;
    boolean hasSN = true;
    boolean hasNightMode = true;
    boolean hasAQIsetTime = true;
    boolean hasSensorBellMsg = true;
    boolean hasHubGuard = true;
    boolean hasSetPwd = true;

    private LoadingDialog mLoadingDialog;
    private String mDeviceId;
    /**
     * Looked up from DeviceCache in loadIntent; initView and the feature checks read this
     * snapshot, while several click handlers fetch the device from the cache again.
     */
    private Device mDevice;
    FirmwarePresenter mFirmwarePresenter;
    SettingPresenterImpl mPresenter;
    MotionTrackPresenterImpl motionTrackPresenter;
    SafeGuardPreImpl safeGuardPre;
    PushDurationPresenter pushDurationPresenter;
    /**
     * Points at the object held in SafeGuardCache; the safeguard toggle changes its status in
     * place before sending it to the presenter.
     */
    private SafeGuardDetail safeGuardDetail;

    /**
     * Current temperature unit, or null when the device reports one other than Celsius or
     * Fahrenheit; it is passed to the unit screen as "oldUnit".
     */
    private Unit unit;

    @OnClick(R.id.velravik_setting_iot_enterprise_iv)
    void onClickEnterprise() {
        SettingProductActivity.startActivity(this, mDeviceId);
    }

    @OnClick(R.id.velravik_setting_iot_location_rl)
    void onClickLocation() {
    }

    @OnClick(R.id.velravik_setting_iot_configure_rl)
    void onClickConfiguration() {
        ConfigureActivity.toConfigureActivity(this, mDeviceId);
    }

    @OnClick(R.id.velravik_setting_iot_motion_rl)
    void onClickMotiondetect() {
        MotionDetectActivity.startActivity(this, mDeviceId);
    }

    @OnClick(R.id.velravik_setting_iot_network_rl)
    void onClickNetWork() {
        WifiSettingActivity.startActivity(this, ConnectionMode.WIFI, IntentType.CONFIG_NET, mDeviceId);
    }

    @OnClick(R.id.velravik_setting_iot_unit_rl)
    void onClickUnit() {
        // Starts the unit screen for a result so that onActivityResult can show the newly picked
        // unit at once, without waiting for a reload.
        Intent intent = new Intent();
        intent.setClass(this, UnitSettingActivity.class);
        intent.putExtra("deviceId", mDeviceId);
        intent.putExtra("oldUnit", unit);
        startActivityForResult(intent, UNIT_REQUEST_CODE);
    }

    @OnClick(R.id.velravik_setting_iot_firmware_rl)
    void onClickFirmware() {
        // "New" is only ever written by onFirmwaveInfo when an update is offered, so the text
        // itself decides whether this click opens the upgrade screen or the up-to-date dialog.
        if (firmwareTv.getText().equals("New")) {
            // Reads the online state fresh from the cache instead of using mDevice, so a device
            // that has gone offline since the screen opened gets a toast instead of the upgrade
            // screen.
            if (DeviceCache.getInstance().getDevice(mDeviceId).getOnlineType() == OnlineType.OFFLINE) {
                ToastUtil.showToast(getApplicationContext(), R.string.dev_is_offline);
            } else {
                FirmwareActivity.startActivity(this, mDeviceId);
            }
        } else {
            showRomDialog();
        }
    }

    @OnClick(R.id.velravik_setting_iot_security_rl)
    void onClickSecurity() {
        SettingSecurityActivity.startActivity(this, mDeviceId);
    }

    @OnClick(R.id.velravik_setting_iot_delete_btn)
    void onClickDelete() {
        Device device = DeviceCache.getInstance().getDevice(mDeviceId);
        DeviceCloudInfo cloudInfo = DeviceCloudCache.getInstance().getCloudInfoByDeviceId(mDeviceId);
        // A subscription counts only if the cloud info exists and its cycle state maps to ACTIVE
        // or PENDING; with no cloud info at all, the plain delete message is used.
        boolean hasSubscibe = cloudInfo != null && cloudInfo.getCloudInfo() != null && Arrays.asList(SubscribeType.ACTIVE, SubscribeType.PENDING).contains(SubscribeType.type(cloudInfo.getCloudInfo().getCycleState()));
        // The stronger warning is shown only when all three hold: the user owns the device, it is
        // a video device, and it has such a subscription.
        int msgID = DeviceHelper.isMyDevice(device) && DeviceHelper.isVideoDevice(device) && hasSubscibe ?
                R.string.sure_delete_subscribe_device : R.string.sure_delete_device;
        new InfoDialog(this)
                .setInfoTitle(R.string.warnning)
                .setInfoMessage(msgID)
                .onDialogClick(new InfoDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                        dialog.dismiss();
                        if (which == InfoDialog.BUTTON.OK) {
                            // Deletion is only requested on OK; its outcome arrives later in
                            // onDeviceDeleted or onDeviceDeletedFail.
                            mPresenter.deleteDevice(mDeviceId);
                        }
                    }
                })
                .show();

    }

    @OnClick(R.id.velravik_setting_iot_back)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.velravik_setting_share_rl)
    void onClickShare() {
        SharedFriendListActivity.startActivity(this, mDeviceId);
    }

    @OnClick(R.id.velravik_setting_voice_guide_rl)
    void onClickVoiceGuide() {
        VoiceControlGuideActivity.startActivity(this, mDeviceId);
    }

    /**
     * The curtain check button is only made visible for SMART_CURTAIN devices in onCreate, so this
     * handler runs only for them.
     */
    @OnClick(R.id.tv_curtain_check)
    void onClickCurtainCheck() {
        if (DeviceCache.getInstance().getDevice(mDeviceId).getOnlineType() == OnlineType.OFFLINE) {
            ToastUtil.showToast(getApplicationContext(), R.string.warn_message_offline);
        } else {
            mPresenter.checkCurtain(mDeviceId);
        }
    }

    /**
     * 新风
     */
    @OnClick(R.id.velravik_setting_aqi_night_mode_rl)
    void onClickAqiNightMode() {
        AqiNightActivity.startActivity(this, mDeviceId);
    }

    @OnClick(R.id.velravik_setting_aqi_set_time_rl)
    void onClickAqiSetTime() {
        TimeSettingActivity.startActivity(this, mDeviceId);
    }

    @OnClick(R.id.velravik_sensor_bell_msg_rl)
    void onClickSensorBellMsg() {
        SensorBellMsgActivity.startActivity(this, mDeviceId);
    }

    @OnClick(R.id.velravik_setting_hub_security_rl)
    void onClickHubDefence() {
        HubSecuritySettingActivity.startActivity(this, mDeviceId);
    }

    /**
     * Opens the password check dialog for this device; the dialog itself handles what follows.
     */
    @OnClick(R.id.velravik_setting_lock_pwd_rl)
    void onClickSetPwd() {
        CheckPwdDialog dialog = new CheckPwdDialog(this, mDeviceId, 1003);
        dialog.show();
    }

    @OnClick(R.id.velravik_setting_safeguard_channel_rl)
    void onClickChannel() {
        showChannnelPopWindow();
    }

    /**
     * Passes the channel currently chosen in the channel popup; it starts at 1 until the user
     * picks another one.
     */
    @OnClick(R.id.velravik_setting_safeguard_plan_rl)
    void onClickPlan() {
        SafeGuardPlanActivity.startActivity(this, mDeviceId, mChannelSelected);
    }

    @OnClick(R.id.velravik_setting_flowlight_plan_rl)
    void onClickFlowLight() {
        LampLSettingActivity.startSettingActivity(this, mDeviceId);
    }
    /**
     * Static reference to the Activity that last opened this screen; it is set in the
     * ContentValues launcher on every launch.
     */
    static Activity fromActivity;

    /**
     * Used for IPC, NVR, DVR, DV and visual garage door devices: shows the configure and firmware
     * rows, plus the security row when hasSecurityset is true.
     */
    private static void startActivityIPC(Context context, String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // The ternary binds last, so its condition is "supports plan control OR supports none of
        // motion, voice and PIR". Either case gives false. Otherwise the result is true for the
        // owner, or for a sharee holding both settings and alarm-push permission. Example: a
        // motion-only camera with no plan control, shared with settings permission but no
        // alarm-push permission, gives false.
        boolean hasSecurityset = DeviceFeatureHelper.isSupportSecurityPlanControl(device)
                || !DeviceFeatureHelper.isSupportDetectionMotion(device) && !DeviceFeatureHelper.isSupportDetectionVoice(device) && !DeviceFeatureHelper.isSupportPIR(device) ?
                false :
                DeviceHelper.isMyDevice(device) ||
                        !DeviceHelper.isMyDevice(device) && DeviceSharePermissionHelper.isGivenSettingsPermission(device) && DeviceSharePermissionHelper.isGivenAlarmPushPermission(device);
        // Arguments follow the order of the flag-taking startActivity: location, configure,
        // security, motion, unit, firmware, network, SN, night mode, AQI time, sensor bell, hub
        // guard, set password.
        startActivity(context, deviceId, false, true, hasSecurityset,
                false, false, true, false, false,
                false, false, false, false, false);
    }

    /**
     * Hub: only the firmware row is switched on.
     */
    private static void startActivityHub(Context context, String deviceId) {
        startActivity(context, deviceId, false, false, false,
                false, false, true, false, false,
                false, false, false, false, false);
    }

    /**
     * IoT devices such as curtains, lights, sockets, switches and photo frames get the firmware
     * and network rows.
     */
    private static void startActivityIot(Context context, String deviceId) {
        startActivity(context, deviceId, false, false, false,
                false, false, true, true, false,
                false, false, false, false, false);
    }

    private static void startActivitySensor(Context context, String deviceId) {
        startActivity(context, deviceId, false, false, false,
                false, false, true, true, false,
                false, false, false, false, false);
    }

    /**
     * Hub sub-devices with no special case: every optional row is switched off.
     */
    private static void startActivityHubSub(Context context, String deviceId) {
        startActivity(context, deviceId, false, false, false,
                false, false, false, false, false,
                false, false, false, false, false);
    }

    /**
     * Uses the same security rule as the IPC launcher, so doorbells get the same row set as
     * cameras.
     */
    private static void startActivityDoorbell(Context context, String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        boolean hasSecurityset = DeviceFeatureHelper.isSupportSecurityPlanControl(device)
                || !DeviceFeatureHelper.isSupportDetectionMotion(device) && !DeviceFeatureHelper.isSupportDetectionVoice(device) && !DeviceFeatureHelper.isSupportPIR(device) ?
                false :
                DeviceHelper.isMyDevice(device) ||
                        !DeviceHelper.isMyDevice(device) && DeviceSharePermissionHelper.isGivenSettingsPermission(device) && DeviceSharePermissionHelper.isGivenAlarmPushPermission(device);

        startActivity(context, deviceId, false, true, hasSecurityset,
                false, false, true, false, false,
                false, false, false, false, false);
    }

    /**
     * Thermostats add the unit row on top of the firmware and network rows.
     */
    private static void startActivityTemperature(Context context, String deviceId) {
        startActivity(context, deviceId, false, false, false,
                false, true, true, true, false,
                false, false, false, false, false);
    }

    /**
     * The air-quality product gets firmware, network, serial number, night mode and AQI timing
     * rows; onResume also loads the SN and night mode for it.
     */
    private static void startActivityAirQuality(Context context, String deviceId) {
        startActivity(context, deviceId, false, false, false,
                false, false, true, true, true,
                true, true, false, false, false);
    }

    /**
     * Sensor bell sub-devices show only the sensor-bell message row.
     */
    private static void startActivitySensorBell(Context context, String deviceId) {
        startActivity(context, deviceId,false,false,false,
                false,false,false,false,false,
                false,false,true,false, false);
    }

    /**
     * Camera-hub combination: configure, firmware and hub guard rows, and the hub guard flag also
     * shows the hub security row. The local device lookup is not passed on.
     */
    private static void startActivityIpcHub(Context context, String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        startActivity(context, deviceId, false, true, false,
                false, false, true, false, false,
                false, false, false, true, false);
    }

    /**
     * Smart locks show only the set-password row, whether reached as a directly set-up device or
     * as a hub sub-device.
     */
    private static void startActivitySmartLock(Context context, String deviceId) {
        startActivity(context, deviceId, false, false, false,
                false, false, false, false, false,
                false, false, false, false, true);
    }

    /**
     * Devices without setting rights: all optional rows are off, so only the rows that initView
     * decides from device features can appear.
     */
    private static void startActivityHasAlarmOtherDev(Context context, String deviceId) {
        startActivity(context, deviceId, false, false, false,
                false, false, false, false, false,
                false, false, false, false, false);
    }

    /**
     * Fallback for any other device without setting rights; its flags are the same as in the
     * launcher above.
     */
    private static void startActivityOtherDev(Context context, String deviceId) {
        startActivity(context, deviceId, false, false, false,
                false, false, false, false, false,
                false, false, false, false, false);
    }

    /**
     * Collects the thirteen flags into ContentValues under their extra keys; the delete-button key
     * is not among them, so that flag keeps its default.
     */
    private static void startActivity(Context context, String deviceId,
                                      boolean hasLocation, boolean hasDeviceConfigure,
                                      boolean hasSecuritySetting, boolean hasMotiondetect,
                                      boolean hasUnit, boolean hasFirmware,
                                      boolean hasNetwork, boolean hasSN,
                                      boolean hasNightMode, boolean hasAQIsetTime, boolean hasSensorBellMsg, boolean hasHubGuard, boolean hasSetpwd) {
        ContentValues values = new ContentValues();
        values.put(KEY_hasLocation, hasLocation);
        values.put(KEY_hasDeviceConfigure, hasDeviceConfigure);
        values.put(KEY_hasSecuritySetting, hasSecuritySetting);
        values.put(KEY_hasUnit, hasUnit);
        values.put(KEY_hasMotiondetect, hasMotiondetect);
        values.put(KEY_hasFirmware, hasFirmware);
        values.put(KEY_hasNetwork, hasNetwork);
        values.put(KEY_hasSN, hasSN);

        values.put(KEY_hasNightMode, hasNightMode);

        values.put(KEY_hasAQIsetTime, hasAQIsetTime);

        values.put(KEY_hasSensorBellMsg, hasSensorBellMsg);

        values.put(KEY_has_HubGuard, hasHubGuard);

        values.put(KEY_has_SetPwd, hasSetpwd);

        startActivity(context, deviceId, values);
    }

    /**
     * Copies every ContentValues entry into the Intent as a boolean extra; each value is cast to
     * Boolean, so only boolean entries are accepted here.
     */
    private static void startActivity(Context context, String deviceId, ContentValues contentValues) {
        // The cast requires the caller to pass an Activity; any other Context type throws
        // ClassCastException before the Intent is built.
        fromActivity = (Activity) context;
        Intent intent = new Intent();
        intent.setClass(context, SettingActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        if (contentValues != null) {
            for (String key : contentValues.keySet()) {
                intent.putExtra(key, (Boolean) contentValues.get(key));
            }
        }
        context.startActivity(intent);
    }

    /**
     * Order matters: loadIntent must set mDeviceId, mDevice and the flags before initView reads
     * them, and the presenters must exist before the toggle listeners and onResume call them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        loadIntent();
        initView();
        mPresenter = new SettingPresenterImpl(new SettingModelImpl(), this);
        mFirmwarePresenter = new FirmwarePresenter(this);
        // Resolves the hub through two cache lookups: this device's hub id, then the hub's own
        // Device, which is handed to the hub security presenter.
        hubSecurityPresenter = new HubSecurityPresenterImpl(this, DeviceCache.getInstance().getDevice(DeviceCache.getInstance().getDevice(mDeviceId).getHubDeviceId()));
        motionTrackPresenter = new MotionTrackPresenterImpl(this);
        safeGuardPre = new SafeGuardPreImpl(this);
        pushDurationPresenter = new PushDurationPresenterImpl(this);

        // Flood-light plan visibility depends only on device features, not on the Intent flags.
        checkIsShowFloodLightSet(mDevice);

        // Listener for the safeguard switch; it does nothing until a safeguard detail has been
        // loaded from the cache.
        stbSafeGuard.setOnToggleSwitchListener(new SmoothToggleButton.OnToggleSwitchListener() {
            @Override
            public void onSwitch(View view, boolean on) {
                if (safeGuardDetail != null) {
                    // Changes the cached detail in place, then sends it for the selected channel;
                    // the channel and plan rows follow the new state at once, before the device
                    // answers.
                    safeGuardDetail.setSafeGuardStatus(on ? SafeGuardStatus.OPEN : SafeGuardStatus.CLOSE);
                    safeGuardPre.setSafeGuardDetail(mChannelSelected, mDevice, safeGuardDetail);
                    showSafeGuradRl(on);
                }
            }
        });
        // Maps the switch state straight to OPEN or CLOSE; a failure is reported through
        // onMotionError as a toast, and the switch is not reset.
        motionTrackStb.setOnToggleSwitchListener(new SmoothToggleButton.OnToggleSwitchListener() {
            @Override
            public void onSwitch(View view, boolean on) {
                if (on) {
                    motionTrackPresenter.setMotionTrackStatus(mDeviceId, MotionTrackStatus.OPEN);
                } else {
                    motionTrackPresenter.setMotionTrackStatus(mDeviceId, MotionTrackStatus.CLOSE);
                }
            }
        });

        // A sharee without settings permission cannot use the location row and gets no firmware
        // check here; owners and permitted sharees get both.
        if (!DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(mDeviceId))
                && !DeviceSharePermissionHelper.isGivenSettingsPermission(DeviceCache.getInstance().getDevice(mDeviceId))
                ) {
            locationRl.setEnabled(false);
        } else {
            mFirmwarePresenter.checkFirmware(mDeviceId);
            locationRl.setEnabled(true);
        }

        // Only the first product type is checked, so a device listing SMART_CURTAIN in a later
        // position does not get the check button.
        if (DeviceCache.getInstance().getDevice(mDeviceId).getProductTypes().get(0) == ProductType.SMART_CURTAIN) {
            tvCurtainCheck.setVisibility(View.VISIBLE);
        } else {
            tvCurtainCheck.setVisibility(View.GONE);
        }

        securityStb.setOnToggleSwitchListener(new SmoothToggleButton.OnToggleSwitchListener() {
            @Override
            public void onSwitch(View view, boolean on) {
                if (on) {
                    hubSecurityPresenter.controlGuardMode(GuardModel.IN_GUARD);
                } else {
                    hubSecurityPresenter.controlGuardMode(GuardModel.OUT_GUARD);
                }
            }
        });
    }

    /**
     * Shows the flood-light plan row only when the device reports flood-light support.
     */
    private void checkIsShowFloodLightSet(Device device) {
        if (DeviceFeatureHelper.isSupportFloodLight(device)) {
            flowLightPlan.setVisibility(View.VISIBLE);
        } else {
            flowLightPlan.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the Intent flags row by row, then applies the rows decided by device features and
     * ownership, which the flags cannot override.
     */
    private void initView() {
        locationRl.setVisibility(hasLocation ? View.VISIBLE : View.GONE);
        securityRl.setVisibility(hasSecuritySetting ? View.VISIBLE : View.GONE);
        configureRl.setVisibility(hasDeviceConfigure ? View.VISIBLE : View.GONE);
        firmwareRl.setVisibility(hasFirmware ? View.VISIBLE : View.GONE);
        deleteBtn.setVisibility(hasDeleteButton ? View.VISIBLE : View.GONE);
        motionRl.setVisibility(hasMotiondetect ? View.VISIBLE : View.GONE);
        uintRl.setVisibility(hasUnit ? View.VISIBLE : View.GONE);
        networkRl.setVisibility(hasNetwork ? View.VISIBLE : View.GONE);
        aqiSnRl.setVisibility(hasSN ? View.VISIBLE : View.GONE);
        aqiNithtModeRl.setVisibility(hasNightMode ? View.VISIBLE : View.GONE);
        aqiSettimeRl.setVisibility(hasAQIsetTime ? View.VISIBLE : View.GONE);
        sensorBellRl.setVisibility(hasSensorBellMsg ? View.VISIBLE : View.GONE);
        // One flag controls two rows: the guard-mode toggle and the hub security entry.
        hubguardRl.setVisibility(hasHubGuard ? View.VISIBLE : View.GONE);
        hubSecurityRl.setVisibility(hasHubGuard ? View.VISIBLE : View.GONE);
        lockSetPwdRl.setVisibility(hasSetPwd ? View.VISIBLE : View.GONE);

        motionTrackRl.setVisibility(DeviceFeatureHelper.isSupportMotionTrackControl(mDevice) ? View.VISIBLE : View.GONE);

        // Same permission rule as the launchers' security check, but gated only on plan-control
        // support: owners always qualify, and sharees need both settings and alarm-push
        // permission.
        boolean isSafeGuard = DeviceFeatureHelper.isSupportSecurityPlanControl(mDevice) &&
                (DeviceHelper.isMyDevice(mDevice) || !DeviceHelper.isMyDevice(mDevice) && DeviceSharePermissionHelper.isGivenSettingsPermission(mDevice)
                        && DeviceSharePermissionHelper.isGivenAlarmPushPermission(mDevice));
        safeGuardRl.setVisibility(isSafeGuard ? View.VISIBLE : View.GONE);

        // Sharing is offered only to the owner of a video device.
        boolean isSharePermission = DeviceHelper.isMyDevice(mDevice) && DeviceHelper.isVideoDevice(mDevice);
        shareRl.setVisibility(isSharePermission ? View.VISIBLE : View.GONE);

        voiceGuideRl.setVisibility(DeviceFeatureHelper.isSupportVoiceControl(mDevice) ?
                View.VISIBLE :
                View.GONE);

        // Fills the safeguard rows from whatever detail is already cached, so the screen shows
        // values before the presenter reloads them.
        initSafeGuardPlan();
    }

    /**
     * Runs from initView and again from onGetSateGuardDetail; both times it reads from
     * SafeGuardCache, so the latest cached detail is what gets shown.
     */
    private void initSafeGuardPlan() {
        if (DeviceFeatureHelper.isSupportSecurityPlanControl(mDevice) && SafeGuardCache.getInstance().getSafeGuardDetailByDeviceId(mDeviceId) != null) {
            safeGuardDetail = SafeGuardCache.getInstance().getSafeGuardDetailByDeviceId(mDeviceId);
            stbSafeGuard.setChecked(safeGuardDetail.getSafeGuardStatus() == SafeGuardStatus.OPEN);
            // Channel and plan rows are shown only when the status is OPEN; any other status hides
            // them.
            showSafeGuradRl(safeGuardDetail.getSafeGuardStatus() != SafeGuardStatus.OPEN ? false : true);
            // Builds the plan summary: the time part, then ",motion level" and ",sound level" for
            // each detection type the device supports. Example: a custom schedule with motion High
            // on a motion-only device gives the custom text followed by ",", then the high-level
            // text.
            String safePlanTime = SafeGuardHelper.isAllDay(safeGuardDetail) ? getString(R.string.allday) : getString(R.string.custom);
            String motion = "";
            String sound = "";
            if (DeviceFeatureHelper.isSupportDetectionMotion(mDevice)) {
                motion = "," + getAlarmString(safeGuardDetail.getMotionLevel());
            }
            if (DeviceFeatureHelper.isSupportDetectionVoice(mDevice)) {
                sound = "," + getAlarmString(safeGuardDetail.getSoundLevel());
            }
            safePlanTime += motion + sound;
            tvSafePlanValue.setText(safePlanTime);
        }
    }

    /**
     * Any level other than High, Medium or Low, including null, is shown as the closed text.
     */
    private String getAlarmString(AlarmLevel level) {
        return level == AlarmLevel.High ? getString(R.string.alarm_level_high) :
                level == AlarmLevel.Medium ? getString(R.string.alarm_level_medium) :
                        level == AlarmLevel.Low ? getString(R.string.alarm_level_low) :
                                getString(R.string.alarm_level_close);
    }

    /**
     * Every flag missing from the Intent defaults to true, so a caller that sends only the device
     * id gets every flag-driven row.
     */
    private void loadIntent() {
        Intent i = getIntent();
        if (i != null) {
            mDeviceId = i.getStringExtra(KEY_DEVICE_ID);
            mDevice = DeviceCache.getInstance().getDevice(mDeviceId);
            hasDeleteButton = i.getBooleanExtra(KEY_hasDeleteButton, true);
            hasDeviceConfigure = i.getBooleanExtra(KEY_hasDeviceConfigure, true);
            hasFirmware = i.getBooleanExtra(KEY_hasFirmware, true);
            hasLocation = i.getBooleanExtra(KEY_hasLocation, true);
            hasSecuritySetting = i.getBooleanExtra(KEY_hasSecuritySetting, true);
            hasMotiondetect = i.getBooleanExtra(KEY_hasMotiondetect, true);
            hasUnit = i.getBooleanExtra(KEY_hasUnit, true);
            hasNetwork = i.getBooleanExtra(KEY_hasNetwork, true);
            hasSN = i.getBooleanExtra(KEY_hasSN, true);
            hasNightMode = i.getBooleanExtra(KEY_hasNightMode, true);
            hasAQIsetTime = i.getBooleanExtra(KEY_hasAQIsetTime, true);
            hasSensorBellMsg = i.getBooleanExtra(KEY_hasSensorBellMsg, true);
            hasHubGuard = i.getBooleanExtra(KEY_has_HubGuard, true);
            hasSetPwd = i.getBooleanExtra(KEY_has_SetPwd, true);
        } else {
            // Without an Intent there is no device id to work with, so the screen closes.
            finish();
        }
    }

    /**
     * Reloads everything on each resume, so changes made on sub-screens show up when the user
     * returns here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.loadData(mDeviceId);
        mPresenter.obtainVoiceAbility(mDeviceId);
        Device device = DeviceCache.getInstance().getDevice(mDeviceId);
        // Only the air-quality product needs the device installed on the presenter before its
        // serial number and night mode are read.
        if (device.getProductTypes().get(0) == ProductType.SYLPH) {
            mPresenter.installDevice(device);
            mPresenter.obtainSN();
            mPresenter.obtainNightMode();
        }
        // Security state is requested for the device with a second argument of 1.
        mPresenter.loadSecurityState(mDeviceId, 1);
        // Firmware is checked only for owners and sharees with settings permission; others keep
        // the firmware row without a version text.
        if (DeviceHelper.isMyDevice(device) || DeviceSharePermissionHelper.isGivenSettingsPermission(device)) {
            mFirmwarePresenter.checkFirmware(mDeviceId);
        }
        // Guard mode is fetched for devices that list HUB among their product types, in any
        // position.
        if (device.getProductTypes().contains(ProductType.HUB)) {
            hubSecurityPresenter.obtainGuardModel();
        }
        if (DeviceFeatureHelper.isSupportMotionTrackControl(device)) {
            motionTrackPresenter.getMotionTrackStatus(mDeviceId);
        }
        // The safeguard detail is fetched for the channel currently chosen in the popup, 1 at
        // first.
        if (DeviceFeatureHelper.isSupportSecurityPlanControl(device)) {
            safeGuardPre.obtainSafeGuardDetail(mChannelSelected, device);
        }
        // Push duration is requested for every device; its result is shown by onGetPushDuration.
        pushDurationPresenter.getPushDuration(mDeviceId);
    }

    /**
     * Only OPEN shows the night-mode-on text; any other value, including null, shows the off text.
     */
    @Override
    public void onGetNightMode(NightModeSwitch nightModeSwitch) {
        if (nightModeSwitch == NightModeSwitch.OPEN) {
            tvAqiNithtMode.setText(R.string.night_mode_open);
        } else {
            tvAqiNithtMode.setText(R.string.off);
        }
    }

    /**
     * If the thumbnail URL fails to load, Glide shows the default product logo instead.
     */
    @Override
    public void onGetEnterpriseThumnail(String enterpriseThumbnail) {
        Glide.with(this)
                .load(enterpriseThumbnail)
                .apply(new RequestOptions().error(R.drawable.default_product_logo))
                .into(enterpriseIv);
    }

    @Override
    public void onGetDeviceLocation(String location) {
        locationTv.setText(location);
    }

    /**
     * The loading dialog is created once and reused for later loads.
     */
    @Override
    public void onLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.createDefault(this);
        }
        mLoadingDialog.show();
    }

    /**
     * Dismisses only if the dialog was created and is showing, so calling this before onLoading
     * does nothing.
     */
    @Override
    public void onLoadFinish() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * The main page is told which major type the deleted device had so it can show the matching
     * section.
     */
    @Override
    public void onDeviceDeleted() {
        // The major type must be read before the device is removed, because it comes from the
        // cached Device.
        ProductType type = MainUtil.getDeviceMajorType(DeviceCache.getInstance().getDevice(mDeviceId));
        //删除Cache里的Device对象
        DeviceCache.getInstance().removeDevice(mDeviceId);
        //跳转主页
        MainActivity.startActivityByDeleteDev(this, type);
    }

    @Override
    public void onDeviceDeletedFail() {
        ToastUtil.showToast(getApplicationContext(), R.string.delete_dev_fail);
    }

    @Override
    public void onGetHasPush(Boolean push) {
    }

    /**
     * Celsius and Fahrenheit map to Unit.C and Unit.F; any other value gives a null unit and an
     * invisible label, which still takes up its space in the layout.
     */
    @Override
    public void onGetTemperatureUnit(List<TemperatureUnit> units, TemperatureUnit temperatureUnit) {
        // Skipped after the unit screen has returned, so a reload that arrives late cannot replace
        // the unit the user just picked.
        if (fromResult == false) {
            if (temperatureUnit == TemperatureUnit.CENTIGRADE) {
                unit = Unit.C;
            } else if (temperatureUnit == TemperatureUnit.FAHRENHEIT) {
                unit = Unit.F;
            } else {
                unit = null;
            }
            if (unit == null) {
                tvUnit.setVisibility(View.INVISIBLE);
            } else {
                tvUnit.setVisibility(View.VISIBLE);
                tvUnit.setText(unit.toString());
            }

            // 有多个单位可选且设备在线时才能点击
            if (units != null && units.size() > 1 && DeviceCache.getInstance().getDevice(mDeviceId).getOnlineType() == OnlineType.ONLINE) {
                uintRl.setEnabled(true);
            } else {
                uintRl.setEnabled(false);
            }
        }

    }

    /**
     * Only the exact string "success" counts as success; every other string shows the failure
     * toast.
     */
    @Override
    public void onCheckCurtain(String result) {
        if (result.equals("success")) {
            ToastUtil.showToast(getApplicationContext(), R.string.check_success);
        } else {
            ToastUtil.showToast(getApplicationContext(), R.string.check_fail);
        }
    }

    /**
     * 新风
     */
    @Override
    public void onGetAqiSN(String aqiSN) {
        tvAqiSn.setText(aqiSN);
    }

    /**
     * Shows on or off for the security state reported by the presenter.
     */
    @Override
    public void onGetSecurityState(boolean securityState) {
        if (securityState) {
            tvSecurityState.setText(R.string.on);
        } else {
            tvSecurityState.setText(R.string.off);
        }
    }

    @Override
    public void onGetVoiceAbility(String ability) {
        tvVoiceGuidValue.setText(ability);
    }

    /**
     * Shown when the firmware row is tapped without the "New" badge; its only button just closes
     * it.
     */
    private void showRomDialog() {
        AlertDialog.Builder bulid = new AlertDialog.Builder(this);
        bulid.setMessage(R.string.rom_ver_is_lastest);
        bulid.setPositiveButton(R.string.ok, new MyListener());
        AlertDialog dialog = bulid.create();
        dialog.show();
    }

    /**
     * Positive-button handler for the firmware dialog; it only dismisses the dialog.
     */
    private class MyListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }

    }

    /**
     * Sets fromResult for every returning activity, whatever the request or result code, and so
     * turns off later temperature-unit refreshes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        fromResult = true;
        if (requestCode == UNIT_REQUEST_CODE && resultCode == RESULT_OK) {
            // Expects the unit screen to return a Unit under "TEMP_UNIT"; a missing extra would
            // leave unit null and make toString throw.
            unit = (Unit) data.getSerializableExtra("TEMP_UNIT");
            tvUnit.setText(unit.toString());
            Log.e("TEMPERATURE", "settingactivity on result UNIT" + unit.toString());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Main entry point. It chooses a launcher from the first product type and the user's rights:
     * owned non-sub-devices, or shared devices with settings permission, get type-specific rows;
     * hub sub-devices get sub-device rows; everything else gets all optional rows off. If no type
     * branch matches in the first group, no screen is started.
     */
    public static void toSettingActivity(Context mContext, String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        ProductType productType = device.getProductTypes().get(0);
        DeviceType deviceType = device.getDeviceType();


        // An owned sub-device fails the first condition and falls to the sub-device branch, but a
        // shared sub-device with settings permission enters this first branch.
        if (DeviceHelper.isMyDevice(device) && !DeviceHelper.isSubDevice(device)
                || !DeviceHelper.isMyDevice(device) && DeviceSharePermissionHelper
                .isGivenSettingsPermission(device)) {
            // Within IPC, the IPC_HUB device type gets the hub-guard row set instead of the plain
            // camera set.
            if (productType == ProductType.IPC) {
                if (deviceType == DeviceType.IPC_HUB) {
                    startActivityIpcHub(mContext, deviceId);
                } else {
                    startActivityIPC(mContext, deviceId);
                }

            } else if (productType == ProductType.NVR || productType == ProductType.DVR) {
                startActivityIPC(mContext, deviceId);

            }else if (productType == ProductType.DOORBELL) {
                startActivityDoorbell(mContext, deviceId);

            } else if (productType == ProductType.VISUAL_GARAGE_DOOR){
                startActivityIPC(mContext, deviceId);

            } else if (productType == ProductType.TEMPERATURE_CONTROL){
                startActivityTemperature(mContext, deviceId);

            } else if (productType == ProductType.SMOKE_DETECTOR || productType == ProductType.HUMAN_BODY_SENSER ||
                    productType == ProductType.BODY_SENSING || productType == ProductType.DOOR_MAGNET){
                startActivitySensor(mContext, deviceId);

            } else if (productType == ProductType.SMART_CURTAIN || productType == ProductType.SMART_LIGHT ||
                    productType == ProductType.SMART_SOCKET || productType == ProductType.SMART_SWITCH || productType == ProductType.SMART_PHOTO){
                startActivityIot(mContext, deviceId);

            } else if (productType == ProductType.HUB){
                startActivityHub(mContext, deviceId);

            } else if (productType == ProductType.SYLPH){
                startActivityAirQuality(mContext, deviceId);

            } else if (productType == ProductType.DV){
                startActivityIPC(mContext, deviceId);

            } else if (productType == ProductType.TEMPERATURE_CONTROL){
                startActivityTemperature(mContext, deviceId);

            } else if (productType==ProductType.SMART_LOCK){
                startActivitySmartLock(mContext,deviceId);
            }

        } else if (DeviceHelper.isSubDevice(device)) { // HUB子设备
            // Sensor bells and smart locks have their own row sets; every other sub-device gets
            // none.
            if (productType == ProductType.SENSOR_BELL) {
                startActivitySensorBell(mContext, deviceId);
            } else if (productType==ProductType.SMART_LOCK){
                startActivitySmartLock(mContext,deviceId);
            } else {
                startActivityHubSub(mContext, deviceId);
            }

        } else if (productType == ProductType.IPC || productType == ProductType.NVR
                || productType == ProductType.DOORBELL
                || productType == ProductType.DVR
                || productType == ProductType.SMOKE_DETECTOR
                || productType == ProductType.HUMAN_BODY_SENSER
                || productType == ProductType.AIR_QUALITY_DETECTOR
                || productType == ProductType.DOOR_MAGNET) {
            // These alarm-capable types, seen without setting rights, get the same all-off flags
            // as the fallback below.
            startActivityHasAlarmOtherDev(mContext, deviceId);

        } else {    //其它设备，如Hub
            startActivityOtherDev(mContext, deviceId);
        }
    }

    /**
     * Status 0 or 2, or a device the user does not own, shows the current ROM version in grey;
     * otherwise a badge with the text "New" is shown, which onClickFirmware tests to decide
     * whether to open the upgrade screen.
     */
    @Override
    public void onFirmwaveInfo(DevFirmwaveInfo devFirmwaveInfo, DevFirmwaveInfo wifiFirmwaveInfo) {
        if (UpgradeStatusHelper.getUpgradeStatus(this, mDeviceId) == 0
                || UpgradeStatusHelper.getUpgradeStatus(this, mDeviceId) == 2
                || !DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(mDeviceId))) {
            firmwareTv.setBackgroundDrawable(null);
            firmwareTv.setTextColor(getResources().getColor(R.color.color777777));
            firmwareTv.setText(getString(R.string.cur_rom_ver, devFirmwaveInfo.getCurrentFirmwaveInfo().getRomVersion()));
        } else {
            // Turns the version label into a badge with white text on the new-ROM background.
            firmwareTv.setBackgroundResource(R.drawable.new_rom_bg_shape);
            firmwareTv.setTextColor(0xffffffff);
            firmwareTv.setText("New");
        }
    }

    /**
     * Only IN_GUARD checks the switch; any other mode, including null, unchecks it.
     */
    @Override
    public void onObtainGuardModel(GuardModel guardModel) {
        if (guardModel == GuardModel.IN_GUARD) {
            securityStb.setChecked(true);
        } else {
            securityStb.setChecked(false);
        }
    }

    @Override
    public void onControlGuardMode() {
        ToastUtil.showToast(getApplicationContext(), R.string.set_security_success);
    }

    /**
     * Stops the SuspendManager timer kept for this device id when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SuspendManager.getInstance(mDeviceId).stopTime();
    }

    @Override
    public void onGetMotionTrackStatus(MotionTrackStatus status) {
        if (status == MotionTrackStatus.OPEN) {
            motionTrackStb.setChecked(true);
        } else {
            motionTrackStb.setChecked(false);
        }
    }

    @Override
    public void onSetMotionTrackStatus() {
    }

    @Override
    public void onMotionError(String errorInfo) {
        ToastUtil.showToast(VelravikApplication.mContext, R.string.set_fail);
    }

    /**
     * Declared here, but field initializers run at construction, so it is already 1 before
     * onCreate. The channel popup, the plan row, the safeguard toggle and onResume all read it.
     */
    private int mChannelSelected = 1;

    /**
     * Refreshes the safeguard rows from SafeGuardCache rather than from the argument.
     */
    @Override
    public void onGetSateGuardDetail(SafeGuardDetail detail) {
        initSafeGuardPlan();
    }

    /**
     * Puts the switch in line with the status confirmed by the presenter.
     */
    @Override
    public void onSetSateGuard(SafeGuardStatus status) {
        stbSafeGuard.setChecked(status == SafeGuardStatus.OPEN ? true : false);
    }

    /**
     * Integer division by 60 drops any remainder: 150 gives "2" followed by the minute text, and
     * 59 gives "0".
     */
    @Override
    public void onGetPushDuration(int duration) {
        String time = duration / 60 + getString(R.string.minute);
        tvPushDurationValue.setText(time);
    }

    @Override
    public void onSeTPushDuration(int duration) {

    }

    @Override
    public void onError(String msg) {

    }

    /**
     * 显示通道popupwindow
     */
    public void showChannnelPopWindow() {

        // The popup is given the full screen width and height measured from the default display.
        DisplayMetrics outMetrics = new DisplayMetrics();
        Display defaultDisplay = this.getWindowManager().getDefaultDisplay();
        defaultDisplay.getMetrics(outMetrics);
        int pWidth = outMetrics.widthPixels;
        int pHeigh = outMetrics.heightPixels;

        // 在contentview的popupwindow上有一个control view
        View mBottomView = findViewById(R.id.setting_bottom_view);

        // Channel choices run from 1 to the device's channel count; a count of 4 gives [1, 2, 3,
        // 4], and a count of 0 gives an empty list.
        int mChannelNum = DeviceCache.getInstance().getDevice(mDeviceId).getChannelNum();
        List<Integer> mDataChannels = new ArrayList<Integer>();

        for (int i = 1; i <= mChannelNum; i++) {
            mDataChannels.add(i);
        }

        View mPopupWindView = View.inflate(this, R.layout.list_channel_num, null);
        // The popup marks the current selection and uses the channel list built above.
        final PopupWindowForListView mPopupWindow = new PopupWindowForListView(this, mPopupWindView, pWidth, pHeigh, true, mDataChannels, mChannelSelected);
        mPopupWindow.setAnimationStyle(R.style.anim_popup_dir);
        // 这里是位置显示方式,在屏幕的底部
        mPopupWindow.showAsDropDown(mBottomView, 0, 0);
        // Dims the activity window to 70% opacity while the popup is open; the dismiss listener
        // restores full opacity.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp2 = getWindow().getAttributes();
                lp2.alpha = 1.0f;
                getWindow().setAttributes(lp2);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

        // A chosen channel updates the shared selection and its label, then closes the popup,
        // which restores the window opacity.
        mPopupWindow.setOnChannelSelectedListener(new PopupWindowForListView.OnChannelSelectedListener() {
            @Override
            public void onSelected(Integer channel) {
                mChannelSelected = channel;
                tvSafeChannel.setText(mChannelSelected + "");
                mPopupWindow.dismiss();
            }

        });
    }

    /**
     * Called with the safeguard on or off state; the plan row follows that state on every device.
     */
    private void showSafeGuradRl(boolean isshow) {
        // IPC devices never show the channel row, even while the safeguard is on.
        if (DeviceHelper.isIpc(mDevice)) {
            safeChannelRl.setVisibility(View.GONE);
        } else {
            safeChannelRl.setVisibility(isshow ? View.VISIBLE : View.GONE);
        }
        safePlanRl.setVisibility(isshow ? View.VISIBLE : View.GONE);
    }
}
