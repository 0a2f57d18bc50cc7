/*
 * Shows and edits the motion-detection and sound-detection alarm levels for a device opened by id,
 * and links to the hub defence screen. The id arrives as an intent extra. onCreate resolves the id
 * and builds a SettingSecurityPresenter, and each onResume reloads both levels for channel 1. The
 * presenter answers through the SettingSecurityView callbacks, which cache the latest level and
 * show its label. Tapping a row opens an AlarmDialog preselected from that cache, and confirming
 * sends the chosen level back to the presenter.
 */
package com.velravik.video.settings.hubsecurity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.settings.hubdefence.HubDefenceActivity;
import com.velravik.video.settings.security.AlarmDialog;
import com.velravik.video.settings.security.SettingSecurityView;
import com.velravik.video.settings.security.model.SettingSecurityModelImpl;
import com.velravik.video.settings.security.presenter.SettingSecurityPresenter;
import com.velravik.video.settings.security.presenter.SettingSecurityPresenterImpl;

/**
 * HUB的安防设置页
 */

public class HubSecuritySettingActivity extends BaseActivity implements SettingSecurityView {
    private SettingSecurityPresenter settingSecurityPresenter;
    private String deviceId;
    private Device hubDevice;

    @BindView(R.id.velravik_setting_security_motion_tv)
    TextView motionTv;
    @BindView(R.id.velravik_setting_security_sound_tv)
    TextView soundTv;
    /**
     * Channel passed to every presenter call. Nothing in this class changes it, so every request
     * targets channel 1.
     */
    private int mChannelSelected = 1;

    /**
     * Last levels reported by the presenter. They stay null until the first report, and until then
     * the dialogs open with index -1.
     */
    private AlarmLevel motion_dection;
    private AlarmLevel sound_detection;

    @OnClick(R.id.hub_security_title_back)
    void onClickBack() {
        finish();
    }

    /**
     * Stores the id under the "deviceId" key, which loadIntent reads back.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent();
        intent.setClass(context, HubSecuritySettingActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hub_security_setting);
        ButterKnife.bind(this);
        // loadIntent fills deviceId before onResume passes it to the presenter.
        loadIntent();
        settingSecurityPresenter = new SettingSecurityPresenterImpl(new SettingSecurityModelImpl(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume refreshes both labels every time the screen returns to the
        // foreground, for example after coming back from the defence screen.
        settingSecurityPresenter.loadData(deviceId, mChannelSelected);
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getStringExtra("deviceId");
            // The extra names a device, and its hub is then looked up by getHubDeviceId. Both
            // lookups go through DeviceCache.
            Device device = DeviceCache.getInstance().getDevice(deviceId);
            String hubId = device.getHubDeviceId();
            hubDevice = DeviceCache.getInstance().getDevice(hubId);
        } else {
            finish();
        }

    }

    @OnClick(R.id.velravik_setting_security_motion_rl)
    void onClickMotion() {
        // AlarmLevel.getIntVal is used directly as the dialog's selected index, and -1 is used
        // when no level has been reported yet.
        int which = -1;
        if (motion_dection != null) {
            which = motion_dection.getIntVal();
        }
        AlarmDialog.create(this, getResources().getString(R.string.setting_security_motion))
                .setOnDialogCallback(new AlarmDialog.OnDialogCallback() {
                    @Override
                    public void onRadioChosen(AlarmDialog dialog, int which, AlarmLevel alarmLevel) {

                    }

                    @Override
                    public void onEnsure(AlarmDialog dialog, int which, AlarmLevel alarmLevel) {
                        dialog.dismiss();
                        // Only the confirm button sends a level, because onRadioChosen is empty
                        // and picking a radio alone changes nothing. The row label changes only
                        // through onGetMotionDetection.
                        settingSecurityPresenter.setMotionDetectionLevel(deviceId, alarmLevel, mChannelSelected);
                    }
                })
                .selectWhich(which)
                .show();
    }

    @OnClick(R.id.hub_security_mode_control_rl)
    void onClickDefence() {
        // Opens the defence screen with the same device id that this screen received, not with the
        // hub id.
        HubDefenceActivity.startActivity(this, deviceId);
    }

    @OnClick(R.id.velravik_setting_security_sound_rl)
    void onClickSound() {
        // Uses the same preselection rule as the motion dialog, here taken from the cached sound
        // level.
        int which = -1;
        if (sound_detection != null) {
            which = sound_detection.getIntVal();
        }
        AlarmDialog.create(this, getResources().getString(R.string.setting_security_sound))
                .setOnDialogCallback(new AlarmDialog.OnDialogCallback() {
                    @Override
                    public void onRadioChosen(AlarmDialog dialog, int which, AlarmLevel alarmLevel) {

                    }

                    @Override
                    public void onEnsure(AlarmDialog dialog, int which, AlarmLevel alarmLevel) {
                        dialog.dismiss();
                        settingSecurityPresenter.setSoundDetectionLevel(deviceId, alarmLevel, mChannelSelected);
                    }
                })
                .selectWhich(which)
                .show();
    }

    @Override
    public void showLoading() {
        loading();
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    @Override
    public void showError(String err) {

    }

    @Override
    public void onGetPirState(AlarmLevel alarmLevel) {

    }

    @Override
    public void onGetMotionDetection(AlarmLevel motion_detection) {
        // A null report is ignored, so the previous cached level and label stay in place.
        if (motion_detection != null) {
            this.motion_dection = motion_detection;
            motionTv.setText(getAlarmLevelString(motion_detection));
        }
    }

    /**
     * Maps a level to a string resource. Any value other than Low, Medium or High keeps the
     * alarm_level_close default. Callers check for null first, because switching on a null enum
     * would throw.
     */
    private int getAlarmLevelString(AlarmLevel alarmLevel) {
        int str = R.string.alarm_level_close;
        switch (alarmLevel) {
            case Low:
                str = R.string.alarm_level_low;
                break;
            case Medium:
                str = R.string.alarm_level_medium;
                break;
            case High:
                str = R.string.alarm_level_high;
                break;
        }
        return str;
    }

    @Override
    public void onGetSoundDetection(AlarmLevel sound_detection) {
        // Same null rule as the motion callback. The cached value feeds the next sound dialog's
        // preselection.
        if (sound_detection != null) {
            this.sound_detection = sound_detection;
            soundTv.setText(getAlarmLevelString(sound_detection));
        }
    }

    @Override
    public void showChannnelPopWindow() {

    }


}
