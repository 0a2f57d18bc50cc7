/*
 * Serves settings data as Observables: devices come from the shared DeviceCache, base info from
 * the platform device-info service, and push support is a constant.
 */
package com.velravik.video.settings.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SettingModelImpl implements SettingModel {

    @Override
    public Observable<Device> getDevice(String deviceID) {
        Device device = DeviceCache.getInstance().getDevice(deviceID);
        // A cache miss becomes an error Observable carrying a plain Throwable, not an exception
        // thrown to the caller.
        if (device != null) return Observable.just(device);
        else return Observable.error(new Throwable("device not in cache "));
    }


    @Override
    public Observable<DeviceBaseInfo> getEnterpriseInfo(String deviceId) {
        // The service takes a list of ids, so the single id is wrapped in a one-element list.
        List<String> deviceIdList = new ArrayList<>();
        deviceIdList.add(deviceId);
        return Velravik.get().getPlatformDeviceInfoService().getDeviceBaseInfo(8912, deviceIdList)
                .flatMap(new Func1<DeviceBaseInfoResultV4, Observable<DeviceBaseInfo>>() {
                    @Override
                    public Observable<DeviceBaseInfo> call(DeviceBaseInfoResultV4 deviceBaseInfoResultV4) {
                        List<DeviceBaseInfo> deviceBaseInfoList = deviceBaseInfoResultV4.getDeviceBaseInfoList();
                        // Only the first entry is emitted; a null or empty list ends the stream
                        // with an error instead of emitting nothing.
                        if (deviceBaseInfoList != null && !deviceBaseInfoList.isEmpty()) {
                            return Observable.just(deviceBaseInfoList.get(0));
                        }
                        return Observable.error(new Throwable("no enterprise base info "));
                    }
                });
    }

    @Override
    public Observable<Boolean> getHasPush(String deviceId) {
        // Emits true for every id, without looking up the device.
        return Observable.just(true);
    }
}
