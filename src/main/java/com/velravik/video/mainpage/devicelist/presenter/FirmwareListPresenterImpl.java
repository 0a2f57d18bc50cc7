/*
 * Checks firmware-upgrade state for the user's own devices that are not suspended, sending one
 * check request per device. Each answer writes that device's upgrade status and a flag into two
 * shared maps, then hands both whole maps to the view. A device found UPGRADING starts a single
 * shared Timer, which polls that device until its status settles or the check fails, and then
 * cancelTimeCheck stops it. Because the Timer is shared, only one device is polled at a time.
 */
package com.velravik.video.mainpage.devicelist.presenter;

import android.content.Context;
import android.util.Log;

import app.VelravikApplication;

import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.firmupgrade.constant.UpgradeStatus;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.helper.UpgradeStatusHelper;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.mainpage.devicelist.FirmwareListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FirmwareListPresenterImpl implements FirmwareListPresenter {

    /**
     * Maps device id to upgrade status. It accumulates across calls, is never cleared here, and
     * the same map instance is passed to the view each time.
     */
    private Map<String, Integer> devUpdateState =new HashMap<String, Integer>();
    /**
     * Maps device id to a flag. The first check stores the newest firmware's force-update flag,
     * while polling stores isNeedUpgrade instead.
     */
    private Map<String, Boolean> forceUpdate = new HashMap<>();
    /**
     * Counts timer ticks; it is read only by the polling log line and is not reset when the timer
     * is cancelled.
     */
    private int  checktime  = 0;
    /**
     * Non-null exactly while a poll is scheduled. timeCheckUpdateState uses it as a guard, so a
     * second UPGRADING device gets no poll while another device is being polled.
     */
    private Timer mTimer;

    private FirmwareListView firmwareListView;


    public FirmwareListPresenterImpl(FirmwareListView firmwareListView) {
        this.firmwareListView = firmwareListView;
    }



    /**
     * 检测自己的、未挂起设备的固件升级信息
     */
    @Override
    public void checkRomUpdateState(final Context context, List<String> devids) {
        Log.e("CHECKROM","---------检查固件升级");
        final List<String>  newIpcIds = new ArrayList<>();
        for(String id : devids){
            // Devices that are not owned, or that are suspended, get no check and so never gain an
            // entry in either map.
            if(DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(id)) && !DeviceFeatureHelper.isSuspend(DeviceCache.getInstance().getDevice(id))){
                newIpcIds.add(id);
            }
        }

        // Each device gets its own request with a one-element list, so answers arrive
        // independently and in any order.
        for (int i= 0 ; i < newIpcIds.size() ;i++) {
            final  String devid = newIpcIds.get(i);
            FirmwaveChecker.checkFirmwave(
                    VelravikApplication.get(),
                    UserCache.getCache().getUser().getAccountName(),
                    Arrays.asList(devid),
                    UpgradeTypeUtil.getUpgradeType(devid))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<DevFirmwaveInfo>>() {
                        @Override
                        public void call(List<DevFirmwaveInfo> devFirmwaveInfos) {
                            // The status comes from UpgradeStatusHelper for this id; the response
                            // list is only read for its first element's force flag.
                            int status = UpgradeStatusHelper.getUpgradeStatus(context, devid);
                            devUpdateState.put(devid, status);
                            //forceupdate map
                            forceUpdate.put(devid,devFirmwaveInfos.get(0).getNewestFirmwaveInfo().isForceUpdate());
                            Log.e("CHECKROM", "--------- 升级状态为： " + status +"升级类型 ："+UpgradeTypeUtil.getUpgradeType(devid) + " 是否强制 ："+devFirmwaveInfos.get(0).getNewestFirmwaveInfo().isForceUpdate());
                            // Reports after every answer. Responses can arrive out of order, so
                            // each device's result is passed on as soon as it is known.
                            if (firmwareListView != null) {
                                firmwareListView.onGetFirmwareUpdateState(devUpdateState,forceUpdate);
                                // This becomes true once every filtered id has an entry and only
                                // triggers a log. For example, with ids A and B, an answer for B
                                // alone gives the key set {B}, so it is false; after A answers, it
                                // is true.
                                if (devUpdateState.keySet().containsAll(newIpcIds)) {
                                    Log.e("CHECKROM", "---------查询到所有设备固件信息");
                                }
                            }
                            // Polling starts only on UPGRADING; if a timer already exists, this
                            // call schedules nothing.
                            if (status == UpgradeStatus.UPGRADING) {
                                timeCheckUpdateState(context, devid);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
    }
    }

    private void timeCheckUpdateState(final Context context, final String deviceId) {
        if (mTimer == null) {
            mTimer = new Timer();
            // The task first runs after 500 ms and then every 4000 ms on the Timer's thread; each
            // check's result is delivered on the main thread.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    checktime ++ ;
                    FirmwaveChecker.checkFirmwave(VelravikApplication.get(), UserCache.getCache().getUser().getAccountName(), Arrays.asList(deviceId), UpgradeTypeUtil.getUpgradeType(deviceId)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<DevFirmwaveInfo>>() {
                        @Override
                        public void call(List<DevFirmwaveInfo> devFirmwaveInfos) {
                            int status = UpgradeStatusHelper.getUpgradeStatus(context, deviceId);
                            devUpdateState.put(deviceId, status);
                            forceUpdate.put(deviceId,devFirmwaveInfos.get(0).isNeedUpgrade());
                            if (firmwareListView != null) {
                                firmwareListView.onGetFirmwareUpdateState(devUpdateState,forceUpdate);
                            }
                            Log.e("CHECKROM", "----------检查次数 ： " + checktime +" ---升级状态 ： " + status);
                            // These four statuses end polling. Any other status, including
                            // UPGRADING, keeps the timer ticking.
                            if (status == UpgradeStatus.UPGRADE_SUCCESS || status == UpgradeStatus.NEED_UPGRADE || status == UpgradeStatus.NORMAL || status == UpgradeStatus.UPGRADE_FAILED) {
                                cancelTimeCheck();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A failed check also ends polling, leaving the last recorded status
                            // for this device in the map.
                            cancelTimeCheck();
                            Log.e("CHECKROM","---------检查失败 throwable: " + throwable.getMessage());
                        }
                    });

                }
            }, 500, 4000);
        }
    }

    /**
     * Calling this with no timer scheduled does nothing. Clearing the field lets a later UPGRADING
     * result start a fresh timer.
     */
    public void cancelTimeCheck(){
        if(mTimer !=null){
            mTimer.cancel();
            mTimer = null;
        }
    }
}
