/*
 * Acts as factory and base class for firmware checks: the static checkFirmwave picks a subclass by
 * upgrade type and returns its Observable of per-device firmware records. Type 1 maps to
 * IotFirmwaveChecker, 2 to VideoPt2DevFirmwaveChecker and 3 to VideoPhone2DevFirmwaveChecker, and
 * each subclass implements the protected checkFirmwave.
 */
package com.velravik.firmupgrade.checker;

import android.content.Context;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.notify.NewVersionNotificatier;

import java.util.List;

import rx.Observable;

/**
 * 用于检测固件任务
 */

public abstract class FirmwaveChecker {

    public static Observable<List<DevFirmwaveInfo>> checkFirmwave(Context context, String userName
                                                                    , List<String> deviceIds, int upgradType) {
        FirmwaveChecker checker = null;
        // Any other type leaves checker null, so a type such as 4 reaches the caller as an
        // Observable that fails with NullPointerException through onError rather than as a thrown
        // exception.
        switch (upgradType) {
            case 1:
                checker = new IotFirmwaveChecker();
                break;
            case 2:
                checker = new VideoPt2DevFirmwaveChecker();
                break;
            case 3:
                checker = new VideoPhone2DevFirmwaveChecker();
                break;
        }
        // This overload always passes false as the hota flag.
        return checker != null ? checker.checkFirmwave(context, userName, deviceIds, false)
                : Observable.<List<DevFirmwaveInfo>>error(new NullPointerException());
    }


    public static Observable<List<DevFirmwaveInfo>> checkFirmwave(Context context, String userName
            , List<String> deviceIds, int upgradType, boolean hotaUpgrade) {
        FirmwaveChecker checker = null;
        switch (upgradType) {
            case 1:
                checker = new IotFirmwaveChecker();
                break;
            case 2:
                checker = new VideoPt2DevFirmwaveChecker();
                break;
            case 3:
                checker = new VideoPhone2DevFirmwaveChecker();
                break;
        }
        return checker != null ? checker.checkFirmwave(context, userName, deviceIds, hotaUpgrade)
                : Observable.<List<DevFirmwaveInfo>>error(new NullPointerException());
    }

    protected abstract Observable<List<DevFirmwaveInfo>> checkFirmwave(Context context, String userName
                                                                            , List<String> deviceIds
            , boolean hotaUpgrade);

    /**
     * 检测到有新版本，发送广播，通知应用有新固件,需要升级
     *
     * @param deviceId 升级的IPC的ID
     */
    public void sendNewVersionBroadCast(String deviceId) {
        // Delegates to NewVersionNotificatier and uses no instance state, so any checker subclass
        // can call it.
        NewVersionNotificatier.broadcastNewVersion(deviceId);
    }
}
