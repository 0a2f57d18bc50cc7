/*
 * Shows one sensor device picked by its id. startActivity puts the id in the intent, onCreate
 * binds the views and builds the presenter, and initData looks the device up in DeviceCache. It
 * then fills in the title, the share button, the state image and a WarningMessageFragment. Each
 * onResume sets the title again and asks the presenter for the magnet state, whose callback
 * showMagnetState replaces the image. The header buttons go back, open sharing or open settings
 * for the same device id. mDevice is assigned only in initData, and the later steps read it from
 * there.
 */
package com.velravik.video.sensor.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.iotdevice.func.magnet.constatnt.MagnetStatus;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.message.WarningMessageFragment;
import com.velravik.video.sensor.presenter.ISensorPresenter;
import com.velravik.video.sensor.presenter.SensorPresenterImpl;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.sharedevice.util.ShareUtil;

/**
 * 传感器界面
 */
public class SensorActivity extends BaseActivity implements ISensorView {


    @BindView(R.id.sensor_title_back)
    ImageView imgTitleBack;
    @BindView(R.id.sensor_title_text)
    TextView tvTitle;
    @BindView(R.id.sensor_title_setting)
    ImageView imgTitleSet;
    @BindView(R.id.sensor_title_share)
    ImageView imgTitleShare;
    @BindView(R.id.img_sensor_state)
    ImageView imgSensorState;
    @BindView(R.id.lowbattery_layout)
    RelativeLayout lowBattery;
    @BindView(R.id.tv_lowbattery)
    TextView tvLowBattery;
    @BindView(R.id.img_lowbattery)
    ImageView imgLowBattery;
    // msgfragment
    @BindView(R.id.fl_warning_message)
    FrameLayout frameLayout;

    private WarningMessageFragment fragment;
    private ISensorPresenter sensorPre;

    private String mDeviceId;
    private Device mDevice;

    /**
     * The "sensordeviceId" extra key must match the key initData reads, or the activity finishes
     * at once.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent i = new Intent();
        i.setClassName(context, SensorActivity.class.getName());
        i.putExtra("sensordeviceId", deviceId);
        context.startActivity(i);

    }

    /**
     * ButterKnife.bind must run before initData, because initData writes to the bound views, and
     * the presenter must exist before the first onResume uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensor);
        ButterKnife.bind(this);
        sensorPre=new SensorPresenterImpl(this);
        initData();
    }

    /**
     * Calls finish() when there is no intent or the id is null or empty; finishing inside onCreate
     * skips onResume, so the uninitialised mDevice is not read there.
     */
    private void initData() {
        //从上个界面获取数据
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            mDeviceId = intent.getStringExtra("sensordeviceId");
            if (TextUtils.isEmpty(mDeviceId)) {
                finish();
            } else {
                //从缓存里获取设备对象
                mDevice = DeviceCache.getInstance().getDevice(mDeviceId);
                //画面布局初始化
                tvTitle.setText(mDevice.getAlias());
                // The share button is shown only for a device DeviceHelper reports as the user's
                // own; others hide it with GONE, so it takes no space.
                if (DeviceHelper.isMyDevice(mDevice)) {
                    imgTitleShare.setVisibility(View.VISIBLE);
                } else {
                    imgTitleShare.setVisibility(View.GONE);
                }
                //这里对不同的传感器图片进行设置
                showSensorOnlineType(mDevice.getOnlineType());
                // replace rather than add, so the container holds only this device's fragment.
                fragment = WarningMessageFragment.newInstance(mDeviceId);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.fl_warning_message, fragment);
                transaction.commit();
            }
        }
    }

    /**
     * On API 21 and up, finishAfterTransition lets a shared-element return transition play; older
     * versions just finish.
     */
    @OnClick(R.id.sensor_title_back)
    void onClickTitleBack() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }
    }

    @OnClick(R.id.sensor_title_share)
    void onClickShare() {
        ShareUtil.judgeShareDevJumpActivity(this, mDeviceId);
    }

    @OnClick(R.id.sensor_title_setting)
    void onClickSet() {
        SettingActivity.toSettingActivity(this, mDeviceId);
    }

    /**
     * Picks the image from the online state and the first entry of the device's product types
     * only. For example, DOOR_MAGNET while offline gives door_offline. A type matching no branch
     * leaves the image unchanged, and SENSOR_BELL uses the same image in both states.
     */
    public void showSensorOnlineType(OnlineType onlineType) {
        if (onlineType == OnlineType.ONLINE) {
            if (mDevice.getProductTypes().get(0) == ProductType.DOOR_MAGNET) {
                imgSensorState.setImageResource(R.drawable.door);
            } else if (mDevice.getProductTypes().get(0) == ProductType.BODY_SENSING || mDevice.getProductTypes().get(0) == ProductType.HUMAN_BODY_SENSER) {
                imgSensorState.setImageResource(R.drawable.sensors);
            } else if (mDevice.getProductTypes().get(0) == ProductType.SMOKE_DETECTOR) {
                imgSensorState.setImageResource(R.drawable.smoke);
            }else if (mDevice.getProductTypes().get(0) == ProductType.SENSOR_BELL) {
                imgSensorState.setImageResource(R.drawable.bell_single);
            }
        } else {
            if (mDevice.getProductTypes().get(0) == ProductType.DOOR_MAGNET) {
                imgSensorState.setImageResource(R.drawable.door_offline);
            } else if (mDevice.getProductTypes().get(0) == ProductType.BODY_SENSING || mDevice.getProductTypes().get(0) == ProductType.HUMAN_BODY_SENSER) {
                imgSensorState.setImageResource(R.drawable.sensors_offline);
            } else if (mDevice.getProductTypes().get(0) == ProductType.SMOKE_DETECTOR) {
                imgSensorState.setImageResource(R.drawable.smoke_offline);
            }else if (mDevice.getProductTypes().get(0) == ProductType.SENSOR_BELL) {
                imgSensorState.setImageResource(R.drawable.bell_single);
            }
        }
    }

    /**
     * Runs after onCreate and on each return to the foreground, so the title is re-read from
     * mDevice and a fresh magnet state is requested each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //设备名称设置
        tvTitle.setText(mDevice.getAlias());
        // The answer arrives later through showMagnetState and overrides the image set by
        // showSensorOnlineType, using door images whatever the product type.
        sensorPre.obtainMagnetState(mDevice);

    }

    /**
     * CLOSE maps to the door_offline image and any other status maps to door.
     */
    @Override
    public void showMagnetState(MagnetStatus status) {
        if (status.equals(MagnetStatus.CLOSE)){
            imgSensorState.setImageResource(R.drawable.door_offline);
        }else {
            imgSensorState.setImageResource(R.drawable.door);
        }

    }
}
