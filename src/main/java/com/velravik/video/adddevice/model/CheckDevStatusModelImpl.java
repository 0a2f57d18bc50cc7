/*
 * Looks up one device's added and online status through the platform device-info service. The id
 * is wrapped in a one-element list, and the first entry of the result is returned.
 */
package com.velravik.video.adddevice.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceAddedOnlineResultV4;

import java.util.Arrays;

import rx.Observable;
import rx.functions.Func1;

public class CheckDevStatusModelImpl implements ICheckDevStatusModel {

    @Override
    public Observable<DeviceAddedOnlineInfoV4> checkDeviceState(String deviceId) {
        return Velravik.get().getPlatformDeviceInfoService()
                .getDeviceAddedOnline(1, Arrays.asList(deviceId), 1, 0xffff)
                .map(new Func1<DeviceAddedOnlineResultV4, DeviceAddedOnlineInfoV4>() {
                    @Override
                    public DeviceAddedOnlineInfoV4 call(DeviceAddedOnlineResultV4 deviceAddedOnlineResultV4) {
                        // Takes index 0 because only one id was sent. An empty result list throws
                        // IndexOutOfBoundsException inside map, which reaches the subscriber as
                        // onError.
                        return deviceAddedOnlineResultV4.getDeviceAddedOnlineInfoList().get(0);
                    }
                });
    }
}
