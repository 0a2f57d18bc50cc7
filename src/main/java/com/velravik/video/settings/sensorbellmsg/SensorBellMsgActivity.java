/*
 * A screen with one toggle that turns a sensor bell's ring on or off. It reads the device id from
 * the launching intent, looks the device up in DeviceCache and asks the presenter for the current
 * ring status. It then sends OPEN or CLOSE each time the toggle is switched. The presenter reports
 * back through the SensorBellMsgView methods, which set the toggle and show a toast.
 */
package com.velravik.video.settings.sensorbellmsg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.iotdevice.func.sensorbell.constant.RingStatus;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.superapp.R;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.util.ToastUtil;
import com.velravik.video.view.ClickImageView;
import com.galvotra.toggle.SmoothToggleButton;

public class SensorBellMsgActivity extends AppCompatActivity implements SensorBellMsgView {
    /**
     * Opens the screen, putting the device id under the extra key that loadIntent reads.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent i = new Intent(context, SensorBellMsgActivity.class);
        i.putExtra(SettingActivity.KEY_DEVICE_ID, deviceId);
        context.startActivity(i);
    }

    @BindView(R.id.velravik_sensor_bell_msg_title_back)
    ClickImageView imgBack;
    @BindView(R.id.velravik_camera_ring_stb)
    SmoothToggleButton cameraRingStb;

    private String mDeivceId;
    private Device mDevice;
    private SensorBellMsePresenterImpl sensorBellMsePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensor_bell_msg);
        ButterKnife.bind(this);
        loadIntent();

        sensorBellMsePresenter = new SensorBellMsePresenterImpl(this);

        sensorBellMsePresenter.obtainRingState(mDevice);
        // Each switch sends the new state to the device. The result arrives in onControlRingState.
        cameraRingStb.setOnToggleSwitchListener(new SmoothToggleButton.OnToggleSwitchListener() {
            @Override
            public void onSwitch(View view, boolean isChecked) {
                if (isChecked) {
                    sensorBellMsePresenter.controlRingState(mDevice, RingStatus.OPEN);
                } else {
                    sensorBellMsePresenter.controlRingState(mDevice, RingStatus.CLOSE);
                }
            }
        });
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        String deviceID = intent.getStringExtra(SettingActivity.KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceID)) {
            finish();
        }
        mDeivceId = deviceID;
        // The device is null when the id is not in the cache, and it is passed to the presenter as
        // it is.
        mDevice = DeviceCache.getInstance().getDevice(mDeivceId);
    }

    @OnClick(R.id.velravik_sensor_bell_msg_title_back)
    void onClickBack() {
        finish();
    }

    @Override
    public void onGetRingState(RingStatus ringStatus) {
        // Any status other than OPEN, including null, shows the toggle off.
        if (ringStatus == RingStatus.OPEN) {
            cameraRingStb.setChecked(true);
        } else {
            cameraRingStb.setChecked(false);
        }
    }

    @Override
    public void onControlRingState(String result) {
        // The literal must match the one SensorBellMsePresenterImpl sends on success. Any other
        // text is shown as it is.
        if ("success".equals(result)){
            ToastUtil.showToast(getApplicationContext(), R.string.success);
        }else{
            ToastUtil.showToast(getApplicationContext(), result != null ? result : getString(R.string.set_fail));
        }
    }
}
