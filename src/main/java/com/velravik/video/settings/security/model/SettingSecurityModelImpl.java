/*
 * Looks up devices in the shared DeviceCache singleton and, for a cached device, sends a get-alarm
 * command for one channel through the device SDK.
 */
package com.velravik.video.settings.security.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.exception.DeviceNotInCacheError;

import rx.Observable;

public class SettingSecurityModelImpl implements SettingSecurityModel {


    @Override
    public Device getCacheDevice(String mDeviceId) {
        return DeviceCache.getInstance().getDevice(mDeviceId);
    }

    public Observable<GetAlarmResponse> getAlarm(String mDeviceId, int chanNo) {

        Device device = getCacheDevice(mDeviceId);
        Observable<GetAlarmResponse> alarmResponseObservable;
        // A device missing from the cache gives an Observable that fails at once with
        // DeviceNotInCacheError, not a null, so subscribers handle it in onError.
        if (device == null) {
            alarmResponseObservable = Observable.error(new DeviceNotInCacheError());
        } else {
            GetAlarmRequest request = new GetAlarmRequest();
            request.setCh_no(chanNo);
            // The request carries only the channel number. The device's command info picks the
            // target device.
            alarmResponseObservable = Velravik.get().getDeviceSdk()
                    .command().getAlarm(device.getCmdDeviceInfo(), request);
        }
        return alarmResponseObservable;
    }
}
