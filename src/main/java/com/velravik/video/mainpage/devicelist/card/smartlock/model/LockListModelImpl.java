/*
 * Implements the lock-list model by passing the password check to the platform device info
 * service, and by reading lock configuration through the SDK smart lock function of a cached
 * device.
 */
package com.velravik.video.mainpage.devicelist.card.smartlock.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.smartlock.SmartLockFunc;
import com.velravik.sdk.iotdevice.func.smartlock.entity.SmartLockConfig;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.deviceinfo.CheckUserDevPwdNilResult;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;

import java.util.List;

import rx.Observable;

public class LockListModelImpl implements ILockListModel {



    @Override
    public Observable<CheckUserDevPwdNilResult> checkDevInitPwd(int requestID, List<String> deviceIdList) {
        return DeviceInfoService.getDeviceInfoService().checkDevInitPwd(requestID, deviceIdList);
    }



    @Override
    public Observable<SmartLockConfig> getProductConfig(String deviceId) {
        Observable<SmartLockConfig> observable;
        try {
            // Looks the device up in the local cache and asks the SDK for its smart lock function;
            // the function's config observable is returned unchanged.
            Device device = DeviceCache.getInstance().getDevice(deviceId);
            SmartLockFunc smartLockFunc = Velravik.get().getIotDeviceService().getSmartLockFunc(device);
           observable = smartLockFunc.getSmartLockConfig();
            return observable;
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
        // Reached only when NotSupportFuncException is thrown, so callers receive an observable
        // that fails with NotInstalledDeviceException instead of a thrown exception.
        return Observable.error(new NotInstalledDeviceException());
    }
}
