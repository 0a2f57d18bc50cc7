/*
 * Shows the live video for one device. The launchers put the origin, device id, mobile-network
 * check and firmware-update flag into an Intent. onCreate hides the system UI and reads those
 * extras along with the cached device. It may then show a firmware update dialog, and it places a
 * fragment chosen by the device's first product type. Title-bar buttons open settings or sharing,
 * and orientation changes switch between full screen and the title bar. onResume closes the screen
 * once the device has left the cache.
 */
package com.velravik.video.player.category.ipc;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.entity.FirmwaveInfo;
import com.velravik.firmupgrade.helper.FirmwaveHelper;
import com.velravik.firmupgrade.upgrader.FirmwaveUpgrader;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.player.category.VideoBaseActivity;
import com.velravik.video.player.category.garage.GarageDoorFragment;
import com.velravik.video.player.category.nvr_dvr.NvrAndDvrFragment;
import com.velravik.video.player.constant.VideoDataType;
import com.velravik.video.preference.GlobalPrefs;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.settings.rom.FirmwareActivity;
import com.velravik.video.sharedevice.util.ShareUtil;
import com.velravik.video.tip.UpdateDialog;

/**
 * 视频界面Activity，容纳实时视频Fragment及其它并列的视频信息等Fragment
 */

public class VideoActivity extends VideoBaseActivity {

    /**
     * The values of the from_list extra; FROM_OTHER is also the default when the extra is missing.
     */
    public static final int FROM_LIST = 0;
    public static final int FROM_OTHER = 2;

    @BindView(R.id.image_left_video) ImageView imageLeftVideo;
    @BindView(com.velravik.video.player.R.id.title) TextView title;
    @BindView(R.id.image_right_first) ImageView imageRightFirst;
    @BindView(R.id.image_right_second) public ImageView imageRightSecond;
    @BindView(R.id.video_title_bar) RelativeLayout videoTitleBar;
    @BindView(R.id.video_title_divider)
    View title_divider;

    /**
     * Holds the from_list value (0 or 2) and is passed on to the fragment under that same key.
     */
    int from;
    boolean isFirmNeedUpdate;
    /**
     * Stays IPC when the device is not cached, which selects VideoFragment in initFragment.
     */
    ProductType productType = ProductType.IPC;
    /**
     * Updated on each configuration change from the current resources.
     */
    int orientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * @param isFromList 从设备列表进入的
     */
    public static void startPlayingActivity(Activity context, String device_id, boolean isFromList,boolean checkMobileNet,boolean isFirmNeedUpdate) {
        Intent intent = new Intent();
        intent.putExtra("from_list", isFromList? FROM_LIST : FROM_OTHER);
        intent.putExtra("device_id", device_id);
        intent.putExtra("check_mobile_net", checkMobileNet);
        intent.putExtra("need_update_firm",isFirmNeedUpdate);
        intent.setClass(context, VideoActivity.class);
        context.startActivity(intent);
        // When the caller is MainActivity, that activity is passed to setOnBackPressListener after
        // the screen has been started.
        if (context instanceof MainActivity) {
            setOnBackPressListener((MainActivity)context);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void startPlayingActivity(Activity context, String device_id,View view, boolean isFromList,boolean checkMobileNet,boolean isFirmNeedUpdate) {
        // The device id is the shared-element transition name for view; the scene transition call
        // needs API 21.
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(context, view, device_id);
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("from_list", isFromList ? FROM_LIST : FROM_OTHER);
        intent.putExtra("device_id", device_id);
        intent.putExtra("check_mobile_net", checkMobileNet);
        intent.putExtra("need_update_firm",isFirmNeedUpdate);
        context.startActivity(intent, options.toBundle());
        if (context instanceof MainActivity) {
            setOnBackPressListener((MainActivity)context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // System UI is hidden before the content view is set. Binding comes before initData, which
        // writes the title, and initData must run before initFragment because it sets productType.
        hideSystemUi();
        setContentView(R.layout.activity_video_main);
        ButterKnife.bind(this);
        initData();
        initFrimUpdateTip();
        initFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Device device = DeviceCache.getInstance().getDevice(device_id);
        // A device no longer in the cache (deleted or unshared meanwhile) finishes the screen.
        if (device == null) {
            finish();
            return;
        }
        title.setText(device.getAlias());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initData() {
        from = getIntent().getIntExtra("from_list", FROM_OTHER);
        device_id = getIntent().getStringExtra("device_id");
        // The mobile-network check defaults to on and the firmware prompt defaults to off.
        checkMobileNet = getIntent().getBooleanExtra("check_mobile_net",true);
        isFirmNeedUpdate = getIntent().getBooleanExtra("need_update_firm",false);
        Device device = DeviceCache.getInstance().getDevice(device_id);
        if (device != null) {
            title.setText(device.getAlias());
            // Only the first product type in the list decides which fragment is shown.
            productType = device.getProductTypes().get(0);
        }
    }

    private void initFrimUpdateTip() {
        final Device device = DeviceCache.getInstance().getDevice(device_id);
        // Looks up the stored firmware info for this account and device with a type argument of 1;
        // the dialog path runs only for the user's own device when such info exists.
        DevFirmwaveInfo devFirmwaveInfo = FirmwaveHelper.getDevFirmwaveInfoByType(VelravikApplication.get(),
                UserCache.getCache().getUser().getAccountName(),device_id, 1);
        if (DeviceHelper.isMyDevice(device) &&null != devFirmwaveInfo) {
            final FirmwaveInfo firmwaveInfo = devFirmwaveInfo.getNewestFirmwaveInfo();
            // A status of 0 means no-prompt has not been chosen for this ROM version and device;
            // cancelling with the box ticked stores 1.
            int status = GlobalPrefs.getPreferences(VelravikApplication.get()).getUpdateNoPromptStatus(firmwaveInfo.getRomVersion(), device.getDeviceId());
            // more than 3 days since the prompt was last cancelled
            boolean excessLimit = 3L < (System.currentTimeMillis() - GlobalPrefs.getPreferences(VelravikApplication.get())
                    .getUpdateCancelTime(firmwaveInfo.getRomVersion(), device.getDeviceId())) / 1000 / 60 / 60 / 24;
            // Integer division cuts the elapsed time down to whole days before the comparison, so
            // 3 days 23 hours gives 3 and fails while 4 full days passes; the launcher flag and
            // the status check must hold as well.
            if(isFirmNeedUpdate && status == 0 && excessLimit) {
                UpdateDialog.create(VideoActivity.this)
                        .hasNoPrompt(true)
                        .setInfoTitle(R.string.check_firm_has_new)
                        .setVersionMessage(getString(R.string.version) + ":" + firmwaveInfo.getRomVersion())
                        .setUpdateLog(getString(R.string.this_update) + firmwaveInfo.getRomChangeLog())
                        .onDialogClick(new UpdateDialog.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(UpdateDialog dialog, View btn, UpdateDialog.BUTTON which) {
                                // Cancel records the current time, and the no-prompt flag if it is
                                // ticked, which restarts the waiting period for this version; any
                                // other button starts the upgrade and opens FirmwareActivity.
                                if (which == UpdateDialog.BUTTON.CANCEL) {
                                    if (dialog.isNoPromptSelect()) {
                                        GlobalPrefs.getPreferences(VelravikApplication.get()).putUpdateNoPromptStatus(firmwaveInfo.getRomVersion(), device.getDeviceId(), 1);
                                    }
                                    GlobalPrefs.getPreferences(VelravikApplication.get()).putUpdateCancelTime(firmwaveInfo.getRomVersion(), device.getDeviceId(), System.currentTimeMillis());
                                    dialog.dismiss();
                                } else {
                                    FirmwaveUpgrader.upgrade(VideoActivity.this,UserCache.getCache().getUser().getAccountName(), device_id, UpgradeTypeUtil.getUpgradeType(device_id));
                                    dialog.dismiss();
                                    FirmwareActivity.startActivity(VideoActivity.this, device_id);
                                }
                            }
                        }).show();
            }
        }
    }

    private void initFragment() {
        // fragment starts as a VideoFragment with ONLINE_IPC, so product types not listed below
        // keep these; DVR and NVR share NvrAndDvrFragment.
        VideoDataType dataType = VideoDataType.ONLINE_IPC;
        fragment = new VideoFragment();
        switch (productType) {
            case IPC:
                fragment = new VideoFragment();
                dataType = VideoDataType.ONLINE_IPC;
                break;
            case VISUAL_GARAGE_DOOR:
                fragment = new GarageDoorFragment();
                dataType = VideoDataType.GARAGE;
                break;
            case DVR:
            case NVR:
                fragment = new NvrAndDvrFragment();
                dataType = VideoDataType.ONLINE_NVR;
                break;
        }
        // The chosen fragment receives the device id, the data type, the origin code and the
        // mobile-network flag.
        Bundle bundle = new Bundle();
        bundle.putString("device_id", device_id);
        bundle.putSerializable("data_type", dataType);
        bundle.putInt("from_list", from);
        bundle.putBoolean("check_mobile_net",checkMobileNet);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Replaces whatever video_main currently holds and tolerates a commit after the state has
        // been saved.
        fragmentTransaction.replace(R.id.video_main, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from resources rather than from newConfig; any value other than
        // portrait hides the title bar and divider and goes full screen.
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

    @OnClick({R.id.image_left_video, R.id.image_right_first, R.id.image_right_second})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_left_video:
                doBack();
                break;
            // On this screen the first right-hand button always goes to settings; there is no
            // popup menu or ownership check.
            case R.id.image_right_first:
                setting();
                break;
            case R.id.image_right_second:
                shareDevice();
                break;
            default:
                break;
        }
    }


    private void setting() {
        // Only a VideoFragment is told that settings is being entered; the garage and NVR/DVR
        // fragments go straight to the settings screen.
        if(fragment instanceof VideoFragment)
            ((VideoFragment)fragment).setIsEnterSetting(true);

        SettingActivity.toSettingActivity(this, device_id);
    }

    private void shareDevice() {
        // Shares by the device id from the Intent.
        ShareUtil.judgeShareDevJumpActivity(this, device_id);
    }

}
