/*
 * Wraps native upgrade creation in an RxJava Observable. The native call runs as soon as create is
 * invoked, not on subscription, because Observable.just receives a result that is already
 * computed. flatMap then attaches the device manager to the returned Upgrade and either emits it
 * or fails the stream, depending on its error number.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.constant.UpgradeType;
import com.velravik.sdk.device.upgrade.Upgrade;
import com.velravik.sdk.device.upgrade.UpgradeManger;
import com.velravik.sdk.device.util.LogTool;

import rx.Observable;
import rx.functions.Func1;

/**
 * <p>描述：设备升级管理类</p>
 */
class UpgradeMangerImpl implements UpgradeManger {

    DeviceManager deviceManager;

    public UpgradeMangerImpl(DeviceManager deviceManager){
        this.deviceManager = deviceManager;
    }

    @Override
    public Observable<Upgrade> create(String deviceId, String romVersion, UpgradeType type, String url) {

        return Observable.just(deviceManager.native_upgradeCreate(deviceId, romVersion, type, url))
            .flatMap(new Func1<Upgrade, Observable<Upgrade>>() {
                @Override
                public Observable<Upgrade> call(Upgrade t) {
                    t.setManager(deviceManager);
                    Observable<Upgrade> result;
                    // Error number 0 means success; any other value, such as 5, becomes an error
                    // whose message is the text "5".
                    if (t.getErrorNo() == 0) {
                        LogTool.logError(t.toString());
                        result =  Observable.just(t);
                    } else {
                        LogTool.logError("UpgradeManger create fail " + t.getErrorNo());
                        result = Observable.error(new Throwable(t.getErrorNo() + ""));
                    }
                    return result;
                }
            });
    }
}
