/*
 * Shows a device's current and newest firmware versions, starts an upgrade and tracks its
 * progress. init asks FirmwarePresenter for firmware info, and each answer arrives in
 * onFirmwaveInfo. That method reads the upgrade type and the stored upgrade status, then redraws
 * versions, changelog, progress and the single action button. Starting an upgrade, or seeing
 * status 2, starts a timer that re-runs the check every five seconds until status 4, status 0 or
 * destruction stops it. The action button's current label decides what a tap does, so the labels
 * set in onFirmwaveInfo also serve as screen state.
 */
package com.velravik.video.settings.rom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.entity.FirmwaveInfo;
import com.velravik.firmupgrade.helper.UpgradeStatusHelper;
import com.velravik.firmupgrade.upgrader.FirmwaveUpgrader;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.mainpage.main.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

public class FirmwareActivity extends BaseActivity implements FirmwareView{
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.tv_new_firmware)
    TextView tvNewFirmware;
    @BindView(R.id.tv_new_content)
    TextView tvNewContent;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_device_firmware)
    TextView tvDeviceFirmware;
    @BindView(R.id.tv_wifi_firmware)
    TextView tvWifiFirmware;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_update_tips)
    TextView tvUpdateTip;

    @BindView(R.id.tv_updating)
    TextView tvUpdating;

    /**
     * Taken from the device_id extra; every check and upgrade call is keyed by it.
     */
    private String mDeviceId;
    private FirmwarePresenter mPresenter;
    /**
     * Polling timer. It is non-null only while polling, so timeCheck never starts a second one.
     */
    private Timer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firmware);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        tvMiddle.setText(R.string.firmware);
        mPresenter = new FirmwarePresenter(this);
        // A missing extra leaves mDeviceId null, and it is passed on unchanged.
        mDeviceId = getIntent().getStringExtra("device_id");
        mPresenter.checkFirmware(mDeviceId);
    }

    public static void startActivity(Context context,String deviceId){
        Intent intent = new Intent(context,FirmwareActivity.class);
        intent.putExtra("device_id",deviceId);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_left,R.id.tv_update})
    public void onClick(View view){
        // The update branches compare the button's label with string resources. A label that
        // matches none of them makes a tap on tv_update do nothing.
        if(ivLeft.getId() == view.getId()){
            onBackPressed();
        }else if(tvUpdate.getId() == view.getId() && tvUpdate.getText().equals(getResources().getString(R.string.firmware_update_now))){
            startUpdating();
        }else if(tvUpdate.getId() == view.getId() && tvUpdate.getText().equals(getResources().getString(R.string.firmware_return))){
            onBackPressed();
        }else if(tvUpdate.getId() == view.getId() && tvUpdate.getText().equals(getResources().getString(R.string.firmware_retry))){
            // Retry first resets the failed state for this device, then starts a fresh upgrade.
            FirmwaveUpgrader.confirmAndResetUpgradeFailed(this,mDeviceId);
            startUpdating();
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the main page is opened, so leaving by back or by the
        // return label lands there rather than on the previous screen.
        super.onBackPressed();
        finish();
        MainActivity.toMainActivity(this);
    }

    private void timeCheck(){
        if(mTimer == null){
            mTimer = new Timer();
            // The task runs on the timer's own thread, first after one second and then every five
            // seconds. The presenter moves results to the main thread before views are touched.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mPresenter.checkFirmware(mDeviceId);
                }
            },1000,5000);
        }
    }
    private void cancelTimeCheck(){
        if(mTimer != null){
            mTimer.cancel();
            // Nulling the field lets a later timeCheck create a new timer, since a cancelled Timer
            // cannot be scheduled again.
            mTimer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling so that no further checks are started for this screen.
        cancelTimeCheck();
    }

    private void startUpdating(){
        // Starts the upgrade for the signed-in account, then polls so that status changes reach
        // onFirmwaveInfo.
        FirmwaveUpgrader.upgrade(this, UserCache.getCache().getUser().getAccountName(),mDeviceId,UpgradeTypeUtil.getUpgradeType(mDeviceId));
        progress.setVisibility(View.VISIBLE);
        timeCheck();
    }

    @Override
    public void onFirmwaveInfo(DevFirmwaveInfo devFirmwaveInfo,DevFirmwaveInfo wifiFirmwaveInfo) {
        // Both values are re-read on every callback, so the screen mirrors the stored status
        // rather than keeping its own copy.
        int upgradeType = UpgradeTypeUtil.getUpgradeType(mDeviceId);
        int romStatus = UpgradeStatusHelper.getUpgradeStatus(this,mDeviceId);
        Log.e("Firmware","onFirmwaveInfo upgradeType:"+upgradeType+",romStatus:"+romStatus);
        if(upgradeType != 1) {//只检查更新设备
            tvWifiFirmware.setVisibility(View.GONE);
            // Status 0 shows only the current version with the no-update text. Any other status
            // shows the current and newest versions plus the newest changelog.
            if(romStatus != 0) {
                tvDeviceFirmware.setText(getResources().getString(R.string.firmware_device) + devFirmwaveInfo.getCurrentFirmwaveInfo().getRomVersion() + " "+getResources().getString(R.string.firmware_can_update_to)+" " + devFirmwaveInfo.getNewestFirmwaveInfo().getRomVersion());
                tvContent.setText(devFirmwaveInfo.getNewestFirmwaveInfo().getRomChangeLog());
            }else {
                tvDeviceFirmware.setText(getResources().getString(R.string.firmware_device) + devFirmwaveInfo.getCurrentFirmwaveInfo().getRomVersion() + " "+getResources().getString(R.string.firmware_no_update));
            }
            // Status 1 leaves any running timer alone. A status other than 1, 2, 4 or 0 changes
            // only the version texts.
            if(romStatus == 1){//准备更新中，显示“马上更新”
                progress.setVisibility(View.GONE);
                tvUpdate.setText(R.string.firmware_update_now);
                tvUpdateTip.setVisibility(View.GONE);
            }else if(romStatus == 2){//正在更新中
                progress.setVisibility(View.VISIBLE);
                tvUpdating.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                tvUpdating.setText(R.string.firmware_updating);
                tvUpdate.setText(R.string.firmware_return);
                tvUpdateTip.setVisibility(View.VISIBLE);
                // This is repeated on every poll that still sees status 2, but only the first call
                // creates a timer.
                timeCheck();
            }else if(romStatus == 4){//更新失败
                progress.setVisibility(View.GONE);
                // Failure swaps in a red icon, turns the button into retry and stops polling.
                tvUpdating.setCompoundDrawablesWithIntrinsicBounds( getResources().getDrawable(R.drawable.close_red),null,null,null);
                tvUpdating.setText(R.string.firmware_update_failed);
                tvUpdateTip.setVisibility(View.GONE);
                tvUpdate.setText(R.string.firmware_retry);
                cancelTimeCheck();
            }else if(romStatus == 0){//更新成功
                progress.setVisibility(View.GONE);
                tvUpdating.setCompoundDrawablesWithIntrinsicBounds( getResources().getDrawable(R.drawable.cancel_green),null,null,null);
                tvUpdating.setText(R.string.firmware_update_success);
                tvUpdate.setText(R.string.firmware_return);
                tvUpdateTip.setVisibility(View.GONE);
                cancelTimeCheck();
            }
        }else {
            // This branch tolerates null info objects and null versions or changelogs by
            // substituting empty text.
            tvWifiFirmware.setVisibility(View.VISIBLE);
            String devContent = "";
            String wifiContent = "";
            if(devFirmwaveInfo != null) {
                FirmwaveInfo devFirmwaveInfo1 = devFirmwaveInfo.getCurrentFirmwaveInfo();
                if(romStatus != 0){
                    // With a nonzero status, the text reads: label, current version, the
                    // can-update phrase, then the newest version, with any missing piece left
                    // blank.
                    tvDeviceFirmware.setText(getResources().getString(R.string.firmware_device) + (devFirmwaveInfo1 == null ? "" : devFirmwaveInfo1.getRomVersion()) +" "+getResources().getString(R.string.firmware_can_update_to)+" "+ (devFirmwaveInfo.getNewestFirmwaveInfo()==null ? "" : devFirmwaveInfo.getNewestFirmwaveInfo().getRomVersion()));
                    devContent = devFirmwaveInfo.getNewestFirmwaveInfo()==null ? "" : devFirmwaveInfo.getNewestFirmwaveInfo().getRomChangeLog();
                    devContent = devContent == null ? "" : devContent;
                }else {
                    tvDeviceFirmware.setText(getResources().getString(R.string.firmware_device) + (devFirmwaveInfo1 == null ? "" : devFirmwaveInfo1.getRomVersion()) +" "+getResources().getString(R.string.firmware_no_update));
                }
            }
            if(wifiFirmwaveInfo != null) {
                FirmwaveInfo wifiFirmwaveInfo1 = wifiFirmwaveInfo.getCurrentFirmwaveInfo();
                if(romStatus != 0) {
                    tvWifiFirmware.setText(getResources().getString(R.string.firmware_wifi)+ (wifiFirmwaveInfo1 == null ? "" : wifiFirmwaveInfo1.getRomVersion())+" "+getResources().getString(R.string.firmware_can_update_to)+" "+ (wifiFirmwaveInfo.getNewestFirmwaveInfo()==null ? "" : wifiFirmwaveInfo.getNewestFirmwaveInfo().getRomVersion()));
                    wifiContent = wifiFirmwaveInfo.getNewestFirmwaveInfo()==null ? "" : wifiFirmwaveInfo.getNewestFirmwaveInfo().getRomChangeLog();
                    wifiContent = wifiContent == null ? "" : wifiContent;
                }else {
                    tvWifiFirmware.setText(getResources().getString(R.string.firmware_wifi)+(wifiFirmwaveInfo1 == null ? "" : wifiFirmwaveInfo1.getRomVersion())+" "+getResources().getString(R.string.firmware_no_update));
                }
            }
            // Example: a device changelog "Fix A" and no wifi info give "Fix A" followed by an
            // empty second line.
            tvContent.setText(devContent + "\n"+ wifiContent);
            // Same status handling as the device-only branch above.
            if(romStatus == 1){//准备更新中，显示“马上更新”
                progress.setVisibility(View.GONE);
                tvUpdateTip.setVisibility(View.GONE);
                tvUpdate.setText(R.string.firmware_update_now);
            }else if(romStatus == 2){//正在更新中
                progress.setVisibility(View.VISIBLE);
                tvUpdating.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                tvUpdating.setText(R.string.firmware_updating);
                tvUpdate.setText(R.string.firmware_return);
                tvUpdateTip.setVisibility(View.VISIBLE);
                timeCheck();
            }else if(romStatus == 4){//更新失败
                progress.setVisibility(View.GONE);
                tvUpdating.setCompoundDrawablesWithIntrinsicBounds( getResources().getDrawable(R.drawable.close_red),null,null,null);
                tvUpdating.setText(R.string.firmware_update_failed);
                tvUpdateTip.setVisibility(View.GONE);
                tvUpdate.setText(R.string.firmware_retry);
                cancelTimeCheck();
            }else if(romStatus == 0){//更新成功
                progress.setVisibility(View.GONE);
                tvUpdating.setCompoundDrawablesWithIntrinsicBounds( getResources().getDrawable(R.drawable.cancel_green),null,null,null);
                tvUpdating.setText(R.string.firmware_update_success);
                tvUpdate.setText(R.string.firmware_return);
                tvUpdateTip.setVisibility(View.GONE);
                cancelTimeCheck();
            }
        }
    }
}
