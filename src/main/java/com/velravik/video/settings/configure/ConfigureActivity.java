/*
 * A device settings screen that shows or hides entries for power frequency, SD card, time,
 * network, disk and init, and drives the LED and warning-tone toggles. Static starters choose
 * which entries to show, either by product type in toThis or by device features and share
 * permissions, and pass the choice as boolean extras keyed by the KEY_ constants. onCreate reads
 * those extras in loadIntent, applies visibility in initViews, and then asks the LED and
 * voice-warning presenters for the current states. Their answers return through the Ledview and
 * VoiceWarnView callbacks. Entry clicks open the matching settings activity with the device id.
 */
package com.velravik.video.settings.configure;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.settings.configure.presenter.LedPresenter;
import com.velravik.video.settings.configure.presenter.LedPresenterImpl;
import com.velravik.video.settings.configure.presenter.VoiceWarnPresenter;
import com.velravik.video.settings.configure.presenter.VoiceWarnPresenterImpl;
import com.velravik.video.settings.configure.view.Ledview;
import com.velravik.video.settings.configure.view.VoiceWarnView;
import com.velravik.video.settings.init.InitDeviceActivity;
import com.velravik.video.settings.network.SettingNetworkActivity;
import com.velravik.video.settings.powerfreq.PowerFrequencyActivity;
import com.velravik.video.settings.sd_manage.SdManageActivity;
import com.velravik.video.settings.time.TimeSettingActivity;
import com.velravik.video.util.ToastUtil;
import com.galvotra.toggle.SmoothToggleButton;

import java.util.Set;

public class ConfigureActivity extends BaseActivity
        implements ConfigureView, Ledview, VoiceWarnView {

    /**
     * Keys are the fully qualified class name plus a suffix. The same constants are used for
     * writing in startActivity and for reading in loadIntent.
     */
    public static final String KEY_DEVICE_ID = ConfigureActivity.class.getName() + ".KEY_DEVICE_ID";
    public static final String KEY_hasPower = ConfigureActivity.class.getName() + ".KEY_hasPower";
    public static final String KEY_hasSDCard = ConfigureActivity.class.getName() + ".KEY_hasSDCard";
    public static final String KEY_hasTime = ConfigureActivity.class.getName() + ".KEY_hasTime";
    public static final String KEY_hasDisk = ConfigureActivity.class.getName() + ".KEY_hasDisk";
    public static final String KEY_hasNet = ConfigureActivity.class.getName() + ".KEY_hasNet";

    /**
     * The device id from the intent, used by every click handler and presenter call.
     */
    private String mDeivceId;
    @BindView(R.id.velravik_socket_title_text)
    TextView titleTv;
    @BindView(R.id.velravik_setting_power_rl)
    RelativeLayout powerRl;
    @BindView(R.id.velravik_setting_sd_rl)
    RelativeLayout sdRl;
    @BindView(R.id.velravik_setting_time_rl)
    RelativeLayout timeRl;
    @BindView(R.id.velravik_setting_net_rl)
    RelativeLayout netRl;
    @BindView(R.id.velravik_setting_disk_rl)
    RelativeLayout diskRl;
    @BindView(R.id.velravik_setting_init_rl)
    RelativeLayout initRl;
    @BindView(R.id.velravik_setting_sound_rl)
    RelativeLayout voiceRl;
    @BindView(R.id.velravik_setting_sound_stb)
    SmoothToggleButton voiceStb;
    @BindView(R.id.velravik_setting_led_rl)
    RelativeLayout ledRl;
    @BindView(R.id.velravik_setting_led_stb)
    SmoothToggleButton ledbtn;
    private LedPresenter ledPresenter;
    private VoiceWarnPresenter voiceWarnPresenter;
    /**
     * The cached device, looked up in loadIntent and used for the warning-tone feature checks.
     */
    Device mDevice;
    /**
     * Visibility flags start as shown. loadIntent overwrites each one, falling back to true when
     * an extra is missing.
     */
    boolean hasPower = true;
    @OnClick(R.id.activity_socket_title_back)
    void onClickBack(){
        finish();
    }
    @OnClick(R.id.velravik_setting_net_rl)
    void onClickNet(){
        SettingNetworkActivity.startActivity(ConfigureActivity.this, mDeivceId);
    }
    @OnClick(R.id.velravik_setting_time_rl)
    void onClickTime(){
        TimeSettingActivity.startActivity(ConfigureActivity.this, mDeivceId);
    }
    @OnClick(R.id.velravik_setting_power_rl)
    void onClickPower(){
        PowerFrequencyActivity.startActivity(ConfigureActivity.this, mDeivceId);
    }
    @OnClick(R.id.velravik_setting_sd_rl)
    void onClickSd(){
        SdManageActivity.startActivity(ConfigureActivity.this, mDeivceId);
    }
    @OnClick(R.id.velravik_setting_init_rl)
    void onClickInit(){
        InitDeviceActivity.startActivity(ConfigureActivity.this, mDeivceId);
    }
    @OnClick(R.id.velravik_setting_disk_rl)
    void onClickDisk(){
        // The disk entry opens the same SD management screen as the SD entry.
        SdManageActivity.startActivity(ConfigureActivity.this, mDeivceId);
    }
    boolean hasSDcard = true;
    boolean hasTime = true;
    boolean hasDisk = true;
    boolean hasNet = true;
    /**
     * Unlike the other flags, this one is not taken from an extra. loadIntent sets it from the
     * device's LED switch support.
     */
    boolean hasLed  = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_configure);
        ButterKnife.bind(this);
        // loadIntent must run before initViews, which reads the flags and mDevice it sets, and
        // before the presenter calls, which need the device id.
        loadIntent();
        initViews();
        ledPresenter = new LedPresenterImpl(this);
        voiceWarnPresenter =new VoiceWarnPresenterImpl(this);
        ledPresenter.getFuncList(mDeivceId);

        // LED and warning-tone states are requested only when the device supports them, matching
        // the rows that initViews shows.
        if(DeviceFeatureHelper.isSupportLedSwitchControl(DeviceCache.getInstance().getDevice(mDeivceId))) {
            ledPresenter.getLedStatus(mDeivceId);
        }
        if(DeviceFeatureHelper.isSupportDevWaringToneControl(mDevice)) {
            voiceWarnPresenter.getVoiceWarntatus(1, mDeivceId);
        }
        voiceStb.setOnToggleSwitchListener(new SmoothToggleButton.OnToggleSwitchListener() {
            @Override
            public void onSwitch(View view, boolean b) {
                // On maps to 1 and off to 0 in the request. The presenter's reply then sets the
                // toggle again through onSetVoiceWarnStatus.
                if (b){
                    voiceWarnPresenter.setVoiceWarnStatus(1, mDeivceId ,1 );
                }else {
                    voiceWarnPresenter.setVoiceWarnStatus(1, mDeivceId ,0 );
                }
            }
        });
        ledbtn.setOnToggleSwitchListener(new SmoothToggleButton.OnToggleSwitchListener() {
            @Override
            public void onSwitch(View view, boolean b) {
                // Same 1/0 mapping for the LED; the final toggle state comes from onSetLedStatus.
                if (b){
                    ledPresenter.setLedStatus(mDeivceId, 1);
                }else {
                    ledPresenter.setLedStatus(mDeivceId, 0);
                }
            }
        });
    }

    private void initViews() {

        powerRl.setVisibility(hasPower?View.VISIBLE:View.GONE);
        sdRl.setVisibility(hasSDcard?View.VISIBLE:View.GONE);
        timeRl.setVisibility(hasTime?View.VISIBLE:View.GONE);
        netRl.setVisibility(hasNet?View.VISIBLE:View.GONE);
        diskRl.setVisibility(hasDisk?View.VISIBLE:View.GONE);
        ledRl.setVisibility(hasLed?View.VISIBLE:View.GONE);
        // The warning-tone row follows the device feature directly rather than an extra.
        voiceRl.setVisibility(!DeviceFeatureHelper.isSupportDevWaringToneControl(mDevice)?View.GONE:View.VISIBLE);

    }

    /**
     * Each boolean extra defaults to true when absent. So a ContentValues passed to the generic
     * starter without a key still shows that row.
     */
    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        String deviceID = intent.getStringExtra(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceID)) {
            finish();
        }
        mDeivceId = deviceID;
        mDevice = DeviceCache.getInstance().getDevice(mDeivceId);
        hasPower = intent.getBooleanExtra(KEY_hasPower, true);
        hasSDcard = intent.getBooleanExtra(KEY_hasSDCard, true);
        hasTime = intent.getBooleanExtra(KEY_hasTime, true);
        hasDisk = intent.getBooleanExtra(KEY_hasDisk, true);
        hasNet = intent.getBooleanExtra(KEY_hasNet, true);
        hasLed = DeviceFeatureHelper.isSupportLedSwitchControl(DeviceCache.getInstance().getDevice(mDeivceId));
    }

    /**
     * Derives the flags from the cached device. The SD row follows the rule below, the time row is
     * shown unless the device is suspended, the disk row is never shown, and the power and network
     * rows are always shown.
     */
    public static void startActivity(Context pkg, String deviceId, Bundle bundle) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        boolean hasSdCard = false;
        boolean hasNet = true;
        boolean hasTime = false;
        boolean hasDisk = false;
        boolean hasPower = true;
        hasNet = true;
        //SD卡设置：自己的设备，或拥有设置和SD卡录像查看权限的分享设备
        if (DeviceFeatureHelper.isSupportSD(device)){
            if (DeviceHelper.isMyDevice(device)){
                hasSdCard =  true;
            }else if (!DeviceHelper.isMyDevice(device)){
                // Example: a shared device with settings permission but without SD/cloud-watch
                // permission gets no SD row.
                hasSdCard =  true && DeviceSharePermissionHelper.isGivenSettingsPermission(device)
                        &&DeviceSharePermissionHelper.isGivenSDCloudWatchPermission(device);
            }
        }
        if (DeviceFeatureHelper.isSuspend(device)){
            hasTime = false;
            hasDisk = false ;
        } else {
            hasTime = true;
        }

        startActivity(pkg, deviceId, bundle, hasPower, hasSdCard, hasTime, hasDisk, hasNet);
    }
    /**
     * NVR: power, time, disk and network are shown; SD is hidden.
     */
    public static void startActivityNVR(Context pkg, String deviceId, Bundle bundle){
        startActivity(pkg, deviceId, bundle, true, false, true, true, true);

    }

    /**
     * Doorbell or garage door: power, time and network are shown; SD and disk are hidden.
     */
    public static void startActivityDoorOrGarage(Context pkg, String deviceId, Bundle bundle){
        startActivity(pkg, deviceId, bundle, true, false, true, false, true);
    }

    /**
     * Other device types: of the flagged rows, only network is shown.
     */
    public static void startActivityIot(Context pkg, String deviceId, Bundle bundle){
        startActivity(pkg, deviceId, bundle, false, false, false, false, true);

    }

    /**
     * Packs the five flags into ContentValues under their KEY_ names for the generic starter.
     */
    public static void startActivity(Context pkg, String deviceId, Bundle bundle,
                                     boolean hasPower,
                                     boolean hasSDcard,
                                     boolean hasTime, boolean hasDisk, boolean hasNet) {
        ContentValues values = new ContentValues();
        values.put(KEY_hasPower, hasPower);
        values.put(KEY_hasSDCard, hasSDcard);
        values.put(KEY_hasTime, hasTime);
        values.put(KEY_hasDisk, hasDisk);
        values.put(KEY_hasNet, hasNet);
        startActivity(pkg, deviceId, values, bundle);
    }
    /**
     * Copies each ContentValues entry into a boolean extra, so every value must be a non-null
     * Boolean or the cast and unboxing throw.
     */
    public static void startActivity(Context pkg, String deviceId, ContentValues contentValues, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(pkg, ConfigureActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        if (contentValues != null) {
            Set<String> es = contentValues.keySet();
            for (String name : es) {
                intent.putExtra(name, (boolean) contentValues.get(name));
            }
        }
        // An options bundle, such as a shared-element transition, is used only on Lollipop or
        // later; otherwise it is dropped and a plain start is made.
        if (bundle != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pkg.startActivity(intent, bundle);
        } else {
            pkg.startActivity(intent);
        }
    }


    /**
     * 前往配置页面
     *
     * @param deviceId 设备id
     */
    public static void toConfigureActivity(Activity pkg, String deviceId) {
        // Starts without a transition because no title view is passed.
        toThis(pkg, deviceId, null);
    }

    /**
     * 前往配置页面
     *
     * @param deviceId    设备id
     */
    private static void toThis(Activity pkg, final String deviceId, TextView configureTv) {
        // Dispatches on the first product type of the cached device. The device must be in
        // DeviceCache and have at least one product type.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        Bundle bundle = null;
        ProductType item = device.getProductTypes().get(0);
        // A shared-element bundle is built only on Lollipop or later and only when a title view is
        // given, using the transition name "configure_title".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && configureTv != null) {
            bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(pkg, configureTv, "configure_title").toBundle();
        }
        // IPC uses the feature-based starter. NVR, doorbell and garage door get fixed flag sets,
        // and any other type falls to the IoT set.
        if (item == ProductType.IPC) {
            ConfigureActivity.startActivity(pkg, deviceId, bundle);
        } else if (item == ProductType.NVR) {
            ConfigureActivity.startActivityNVR(pkg, deviceId, bundle);
        } else if (item == ProductType.DOORBELL||item == ProductType.VISUAL_GARAGE_DOOR) {
            ConfigureActivity.startActivityDoorOrGarage(pkg, deviceId, bundle);
        }else{
            ConfigureActivity.startActivityIot(pkg,deviceId,bundle);
        }
    }

    /**
     * 前往配置页面 带共享元素转场动画
     */
    public static void toConfigureActivityByAnimation(Activity from, String mDeviceId, TextView configureTv) {
        toThis(from, mDeviceId,  configureTv);
    }

    /**
     * 获取状态
     */
    @Override
    public void onGetLedStatus(int funcValue) {
        // A value of 1 checks the toggle; any other value unchecks it.
        ledbtn.setChecked(funcValue == 1);
    }

    /**
     * 设置LED成功
     */
    @Override
    public void onSetLedStatus(int funcValue) {
         // Reflects the value returned after a set, so the toggle ends at the state the device
         // reported.
         ledbtn.setChecked(funcValue == 1);
    }

    @Override
    public void onGetVoiceWarnStatus(int status) {
        // A status of 1 checks the toggle; anything else unchecks it.
        voiceStb.setChecked(status == 1);
    }

    @Override
    public void onSetVoiceWarnStatus(int funcValue) {
        // Resets the toggle to the value returned by the set call, with 1 meaning on.
        voiceStb.setChecked(funcValue == 1);
    }
    /**
     * 设置失败
     */
    @Override
    public void onError(String errorMsg) {


        // Always shows the generic set_fail text; errorMsg is not displayed.
        ToastUtil.showToast(getApplicationContext() ,getString(R.string.set_fail));

    }


}
