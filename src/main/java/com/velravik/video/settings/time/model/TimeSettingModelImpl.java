/*
 * Looks up devices in the shared DeviceCache and fetches their time through the SDK command API,
 * using the cached device's command info.
 */
package com.velravik.video.settings.time.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetTimeRequest;
import com.velravik.sdk.device.service.response.GetTimeResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.exception.DeviceNotInCacheError;

import rx.Observable;

public class TimeSettingModelImpl implements TimeSettingModel {

    @Override
    public Device getCachedDevice(String deviceId) {
        return DeviceCache.getInstance().getDevice(deviceId);
    }

    @Override
    public Observable<GetTimeResponse> getTime(String deviceID) {
        Device device = getCachedDevice(deviceID);
        // A missing device becomes an error Observable, so callers see it in onError rather than
        // as a thrown exception.
        if(device == null){
            return Observable.error(new DeviceNotInCacheError());
        }
        GetTimeRequest request = new GetTimeRequest();
        // ch_no is fixed to 1, the same value the time presenter puts in its set requests.
        request.setCh_no(1);
        return Velravik.get().getDeviceSdk().command().getTime(device.getCmdDeviceInfo(), request);
    }

}
