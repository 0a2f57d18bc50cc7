/*
 * Shows the network settings menu for one device whose id arrives as an Intent extra set by
 * startActivity. onCreate binds the views, reads the id and cached Device, closes the screen if
 * the device is not cached, and hides the Wi-Fi row for devices whose first product type is NVR or
 * that are suspend devices. Tapping Wi-Fi opens DevWifiInfoActivity for online IPC devices and
 * WifiSettingActivity in network-configuration mode otherwise; tapping the LAN row opens
 * LanSettingActivity.
 */
package com.velravik.video.settings.network;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.superapp.R;
import com.velravik.video.adddevice.ConnectionMode;
import com.velravik.video.adddevice.IntentType;
import com.velravik.video.adddevice.activity.WifiSettingActivity;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.settings.devwifi.presenter.DevWifiInfoPresenterImpl;
import com.velravik.video.settings.devwifi.view.DevWifiInfoActivity;
import com.velravik.video.settings.lan.LanSettingActivity;

public class SettingNetworkActivity extends BaseActivity {
    /**
     * Prefixing the key with the class name keeps it distinct from other extras in the same
     * Intent.
     */
    private static final String KEY_DEVICE_ID = SettingNetworkActivity.class.getName() + ".KEY_DEVICE_ID";
    private DevWifiInfoPresenterImpl devWifiInfoPresenter;

    @BindView(R.id.velravik_setting_wifi_rl)
    RelativeLayout setWifiRl;
    private String mDeivceId;
    private Device mDevice;

    public static void startActivity(Context context, String mDeviceId) {
        Intent i = new Intent(context, SettingNetworkActivity.class);
        i.putExtra(KEY_DEVICE_ID, mDeviceId);
        context.startActivity(i);
    }

    @BindView(R.id.tv_wifiinfo)
    TextView tvWifiInfo;

    @OnClick(R.id.velravik_setting_wifi_rl)
    void onClickSetWifi() {
        // Uses the mDevice field filled by loadIntent, not the local variable checked in onCreate.
        if (isSupportWifiSwitc(mDevice)) {
            DevWifiInfoActivity.startActivity(this, mDeivceId);
        } else {
            WifiSettingActivity.startActivity(SettingNetworkActivity.this, ConnectionMode.WIFI, IntentType.CONFIG_NET, mDeivceId);
        }
    }

    @OnClick(R.id.velravik_setting_setlocalnet_rl)
    void onClickSetLan() {
        LanSettingActivity.startActivity(this, mDeivceId);
    }

    @OnClick(R.id.velravik_socket_title_back)
    void onClickback() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_network);
        ButterKnife.bind(this);
        loadIntent();
        // This local variable hides the field of the same name. A device missing from the cache
        // closes the screen, and getProductTypes is assumed to have at least one entry.
        Device mDevice = DeviceCache.getInstance().getDevice(mDeivceId);
        if (mDevice == null) {
            finish();
            return;
        }
        // Only the first product type is compared with NVR, while isSupportWifiSwitc searches the
        // whole list for IPC.
        if (mDevice.getProductTypes().get(0) == ProductType.NVR || DeviceFeatureHelper.isSuspend(mDevice)) {
            setWifiRl.setVisibility(View.GONE);
        } else {
            setWifiRl.setVisibility(View.VISIBLE);
        }

    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        String deviceID = intent.getStringExtra(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceID)) {
            finish();
        }
        // Both fields are set here before the click handlers can use them; mDevice is null if the
        // id is not cached.
        mDeivceId = deviceID;
        mDevice = DeviceCache.getInstance().getDevice(deviceID);
    }


    private boolean isSupportWifiSwitc(Device mDevice) {
        // Both conditions must hold: a device listing IPC among its product types but not ONLINE
        // goes to WifiSettingActivity.
        return mDevice.getProductTypes().contains(ProductType.IPC) && mDevice.getOnlineType() == OnlineType.ONLINE;

    }
}
