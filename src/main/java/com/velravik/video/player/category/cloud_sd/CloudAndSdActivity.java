/*
 * Shows cloud recordings and SD-card (DISK) recordings for one device, each in its own
 * CloudAndSdFragment placed in the cloud_sd_fragment container. On creation it reads the device id
 * and channel from the intent. From ownership, share permissions and SD support it works out a
 * show mode, then lays out the title as two toggle checkboxes or a single text, creates both
 * fragments and shows one. The checkboxes act as a tab pair: checking one unchecks the other,
 * swaps the fragment and updates mCurrentType, which decides which fragment the icon button calls.
 * Rotation hides or restores the title bar for full screen.
 */
package com.velravik.video.player.category.cloud_sd;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.velravik.video.player.category.VideoBaseActivity;
import com.velravik.video.player.constant.VideoDataType;

import de.keyboardsurfer.android.widget.crouton.Crouton;

public class CloudAndSdActivity extends VideoBaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.cloud_sd_back)
    ImageView cloudSdBack;
    @BindView(R.id.title_center_left)
    CheckBox titleCenterLeft;
    @BindView(R.id.title_center_right)
    CheckBox titleCenterRight;
    @BindView(R.id.cloud_sd_cloud)
    ImageView cloudSdCloud;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.title_single)
    TextView titleSingle;
    @BindView(R.id.cloud_sd_fragment)
    RelativeLayout cloudSdFragment;
    @BindView(R.id.layout_video_divider)
    View title_divider;
    @BindView(R.id.cloud_sd_title_bar)
    RelativeLayout videoTitleBar;
    Device device;
    CloudAndSdFragment cloudFragment;
    CloudAndSdFragment sdFragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    /**
     * Set true when the right (disk) tab is chosen and false for the left (cloud) tab.
     */
    boolean isRightSelect;

    String device_id;
    /**
     * Defaults to 1 when the intent carries no channel extra.
     */
    int channel = 1;

    int orientation;
    /**
     * Tracks which fragment is showing; it is read by the icon-button click and by the icon
     * visibility rule for shared devices.
     */
    VideoDataType mCurrentType = VideoDataType.CLOUD;

    /**
     * Computed once in initData and reused on every tab change.
     */
    private int mShowMode = SHOW_MODE_BOTH;

    /**
     * Show modes: both tabs, cloud only, or SD card only.
     */
    private static final int SHOW_MODE_BOTH = 0x0;
    private static final int SHOW_MODE_CLOUD = 0x1;
    private static final int SHOW_MODE_SDCARD = 0x2;


    /**
     * Only the device id is put in the intent, so initData falls back to channel 1.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent();
        intent.putExtra("device_id", deviceId);
        intent.setClass(context, CloudAndSdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUi();
        setContentView(R.layout.activity_cloud_sd_player);
        ButterKnife.bind(this);
        initData();
        titleCenterLeft.setOnCheckedChangeListener(this);
        titleCenterRight.setOnCheckedChangeListener(this);
        // The left (cloud) tab starts disabled, matching the cloud fragment shown first in BOTH
        // and CLOUD modes; a disabled box ignores taps, so the selected tab cannot be toggled off.
        titleCenterLeft.setEnabled(false);
    }

    private void initData() {
        device_id = getIntent().getStringExtra("device_id");
        channel = getIntent().getIntExtra("channel", 1);

        // NVR devices get the hard-record label on the right tab.
        if (device_id != null) {
            device = DeviceCache.getInstance().getDevice(device_id);
            if (device.getProductTypes().contains(ProductType.NVR)) {
                titleCenterRight.setText(R.string.hard_record);
            }
        }

        // The mode must exist before layout, fragment setup and icon visibility, which all take it
        // as input; initFragment also sets mCurrentType, which the visibility rule reads, so these
        // calls keep this order.
        mShowMode = getShowMode();

        dynamicLayout(mShowMode);

        initFragment(mShowMode);

        controlCloudServiceButtionVisibility(mShowMode);
    }

    /**
     * Own devices get BOTH when SD is supported, otherwise CLOUD. For shared devices, both
     * permissions give BOTH, cloud only gives CLOUD, SD only gives SDCARD, and neither falls
     * through to BOTH.
     */
    private int getShowMode() {
        int showMode = SHOW_MODE_CLOUD;
        if (DeviceHelper.isMyDevice(device)) {//自己的设备
            if (DeviceFeatureHelper.isSupportSD(DeviceCache.getInstance().getDevice(device_id))) {
                showMode = SHOW_MODE_BOTH;
            } else {
                showMode = SHOW_MODE_CLOUD;
            }
        } else {//分享的设备
            boolean isSupportCloud = DeviceSharePermissionHelper.isGivenCloudWatchPermission(device);
            // SD counts only when the share grants SD watching and the device itself supports SD.
            boolean isSupportSDCard = DeviceSharePermissionHelper.isGivenSDCloudWatchPermission(device) && DeviceFeatureHelper.isSupportSD(device);
            if (isSupportCloud && isSupportSDCard) {//支持云存储并支持SDCard的分享设备
                showMode = SHOW_MODE_BOTH;
            } else if (isSupportCloud && !isSupportSDCard) {//支持云存储，不支持SDCard的分享设备
                showMode = SHOW_MODE_CLOUD;
            } else if (!isSupportCloud && isSupportSDCard) {//支持SDCard，不支持云存储
                showMode = SHOW_MODE_SDCARD;
            } else {
                showMode = SHOW_MODE_BOTH;
            }
        }

        return showMode;
    }


    /**
     * BOTH shows the two-tab title layout; the single modes hide it and show one title text
     * instead.
     */
    private void dynamicLayout(int showMode) {
        switch (showMode) {
            case SHOW_MODE_BOTH:
                titleLayout.setVisibility(View.VISIBLE);
                titleSingle.setVisibility(View.GONE);
                titleSingle.setVisibility(View.GONE);
                break;
            case SHOW_MODE_CLOUD:
                titleLayout.setVisibility(View.GONE);
                titleSingle.setVisibility(View.VISIBLE);
                titleSingle.setText(R.string.cloud_video);
                break;
            case SHOW_MODE_SDCARD:
                titleLayout.setVisibility(View.GONE);
                titleSingle.setVisibility(View.VISIBLE);
                titleSingle.setText(R.string.sd_record);
                break;
        }


    }

    /**
     * Builds both fragments each time with the same device id, channel and height offset (title
     * bar height plus its top), differing only in data_type, CLOUD or DISK. The mode then picks
     * which fragment is shown first and sets mCurrentType and the icon to match.
     */
    private void initFragment(int showMode) {
        cloudFragment = new CloudAndSdFragment();
        Bundle bundleCloud = new Bundle();
        bundleCloud.putString("device_id", device_id);
        bundleCloud.putSerializable("data_type", VideoDataType.CLOUD);
        bundleCloud.putInt("channel", channel);
        bundleCloud.putInt("height", videoTitleBar.getHeight() + videoTitleBar.getTop());
        cloudFragment.setArguments(bundleCloud);

        sdFragment = new CloudAndSdFragment();
        Bundle bundleSd = new Bundle();
        bundleSd.putString("device_id", device_id);
        bundleSd.putSerializable("data_type", VideoDataType.DISK);
        bundleSd.putInt("channel", channel);
        bundleSd.putInt("height", videoTitleBar.getHeight() + videoTitleBar.getTop());
        sdFragment.setArguments(bundleSd);

        switch (showMode) {
            case SHOW_MODE_BOTH:
                mCurrentType = VideoDataType.CLOUD;
                cloudSdCloud.setImageResource(R.drawable.cloud);
                replaceFragment(cloudFragment);
                break;
            case SHOW_MODE_CLOUD:
                mCurrentType = VideoDataType.CLOUD;
                cloudSdCloud.setImageResource(R.drawable.cloud);
                replaceFragment(cloudFragment);
                break;
            case SHOW_MODE_SDCARD:
                mCurrentType = VideoDataType.DISK;
                cloudSdCloud.setImageResource(R.drawable.disk);
                replaceFragment(sdFragment);
                break;
        }
    }

    /**
     * Own devices always see the icon. For shared devices it is hidden in CLOUD mode and shown in
     * SDCARD mode; in BOTH mode it follows the current tab, hidden on cloud and shown on disk.
     */
    private void controlCloudServiceButtionVisibility(int showMode) {
        if (DeviceHelper.isMyDevice(device)) {
            cloudSdCloud.setVisibility(View.VISIBLE);
        } else {
            //分享设备
            if (showMode == SHOW_MODE_CLOUD) {
                cloudSdCloud.setVisibility(View.GONE);
            } else if (showMode == SHOW_MODE_SDCARD) {
                cloudSdCloud.setVisibility(View.VISIBLE);
            } else if (mCurrentType == VideoDataType.CLOUD) {
                cloudSdCloud.setVisibility(View.GONE);
            } else if (mCurrentType == VideoDataType.DISK) {
                cloudSdCloud.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.cloud_sd_back, R.id.cloud_sd_cloud})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cloud_sd_back:
                doBack();
                break;
            // The icon forwards to whichever fragment is current: cloud info for CLOUD, SD info
            // for anything else.
            case R.id.cloud_sd_cloud:
                if (mCurrentType == VideoDataType.CLOUD)
                    cloudFragment.onClickCloud();
                else
                    sdFragment.onClickSdInfo();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // setChecked on the other box fires this listener for that box when its state changes, so
        // one tap can run both cases; the tapped box's remaining lines run last, so its fragment,
        // icon and flags are the ones left in effect.
        switch (buttonView.getId()) {
            case R.id.title_center_left:
                titleCenterRight.setChecked(!isChecked);
                titleCenterLeft.setEnabled(false);
                titleCenterRight.setEnabled(true);
                cloudSdCloud.setImageResource(R.drawable.cloud);
                switchFragment(VideoDataType.CLOUD);
                isRightSelect = false;
                controlCloudServiceButtionVisibility(mShowMode);
                break;
            case R.id.title_center_right:
                titleCenterLeft.setChecked(!isChecked);
                titleCenterLeft.setEnabled(true);
                titleCenterRight.setEnabled(false);
                // Made visible first; the visibility rule at the end may hide it again for shared
                // devices in CLOUD mode.
                cloudSdCloud.setVisibility(View.VISIBLE);
                cloudSdCloud.setImageResource(R.drawable.disk);
                switchFragment(VideoDataType.DISK);
                isRightSelect = true;
                controlCloudServiceButtionVisibility(mShowMode);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is read after the change: portrait restores the title bar and divider and
        // leaves full screen, while any other orientation hides them and enters full screen.
        orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            videoTitleBar.setVisibility(View.VISIBLE);
            title_divider.setVisibility(View.VISIBLE);
            cancelFullScreen(this);
        } else {
            videoTitleBar.setVisibility(View.GONE);
            title_divider.setVisibility(View.GONE);
            setFullScreen(this);
        }
    }

    /**
     * Swaps the container to the fragment for the given type and records it as current; a type
     * without a case does nothing.
     */
    void switchFragment(VideoDataType dataType) {
        switch (dataType) {
            case CLOUD:
                replaceFragment(cloudFragment);
                mCurrentType = VideoDataType.CLOUD;
                break;
            case DISK:
                replaceFragment(sdFragment);
                mCurrentType = VideoDataType.DISK;
                break;
        }
    }

    private void replaceFragment(CloudAndSdFragment fragment) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss lets the swap proceed even after state has been saved, though
        // the change can then be lost if the activity is restored.
        fragmentTransaction.replace(R.id.cloud_sd_fragment, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending Crouton messages so none appear after this activity is gone.
        Crouton.cancelAllCroutons();
    }
}
