/*
 * Picks out the devices that qualify for the type-2 firmware check and hands them to
 * FirmwaveChecker, which chooses the checker for type 2. A device qualifies when DeviceHelper
 * reports it as the user's own, UpgradeTypeUtil gives 2 and it is not suspended. Both overloads
 * filter the same way; the second forwards the caller's hota flag, while the first uses the
 * factory overload that passes false.
 */
package com.velravik.firmupgrade.checker;

import android.content.Context;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 只检测新IPC-V2硬件是否需要更新固件
 */

public class CheckOnlyNewIpcRom {
    public static void checkRom(Context context, String userName, List<String> deviceIds) {
        // A null or empty list does nothing; the cache is looked up twice for each id, once for
        // ownership and once for suspension.
        if(deviceIds != null && deviceIds.size() > 0) {
            List<String> newIpcIds = new ArrayList<>();
            for(String deviceId : deviceIds){
                if(DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(deviceId))
                        && UpgradeTypeUtil.getUpgradeType(deviceId) == 2
                        && !DeviceFeatureHelper.isSuspend(DeviceCache.getInstance().getDevice(deviceId)))
                    newIpcIds.add(deviceId);
            }

            // Skips the request when no device qualifies. Both callbacks are empty, so the
            // returned list is discarded and errors stop here instead of reaching RxJava's
            // unhandled-error path; only the side effects of the chosen checker remain.
            if(newIpcIds.size() > 0){
                FirmwaveChecker.checkFirmwave(context, userName, newIpcIds, 2)
                        .subscribe(new Action1<List<DevFirmwaveInfo>>() {
                            @Override
                            public void call(List<DevFirmwaveInfo> devFirmwaveInfos) {
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
            }
        }

    }

    public static void checkRom(Context context, String userName, List<String> deviceIds, boolean isHota){
        if(deviceIds != null && deviceIds.size() > 0) {
            List<String> newIpcIds = new ArrayList<>();
            for(String deviceId : deviceIds){
                if(DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(deviceId))
                        && UpgradeTypeUtil.getUpgradeType(deviceId) == 2
                        && !DeviceFeatureHelper.isSuspend(DeviceCache.getInstance().getDevice(deviceId)))
                    newIpcIds.add(deviceId);
            }

            if(newIpcIds.size() > 0){
                FirmwaveChecker.checkFirmwave(context, userName, newIpcIds, 2, isHota)
                        .subscribe(new Action1<List<DevFirmwaveInfo>>() {
                            @Override
                            public void call(List<DevFirmwaveInfo> devFirmwaveInfos) {
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
            }
        }
    }
}
