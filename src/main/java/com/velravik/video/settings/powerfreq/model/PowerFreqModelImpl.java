/*
 * Resolves devices from DeviceCache and builds the get-frequency command. A device missing from
 * the cache becomes an error Observable instead of a thrown exception, so the caller's onError
 * handles both cases the same way.
 */
package com.velravik.video.settings.powerfreq.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetPowerFreqRequest;
import com.velravik.sdk.device.service.response.GetPowerFreqResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.exception.DeviceNotInCacheError;

import rx.Observable;

public class PowerFreqModelImpl implements PowerFreqModel{
    @Override
    public Device getDevice(String deviceId) {
        return DeviceCache.getInstance().getDevice(deviceId);
    }

    @Override
    public Observable<GetPowerFreqResponse> getPowerFreq(String deviceId) {
        Observable<GetPowerFreqResponse> observable;
        Device device = getDevice(deviceId);
        if(device == null){
            // Returning Observable.error keeps the failure inside the stream the presenter
            // subscribes to.
            observable = Observable.error(new DeviceNotInCacheError());
        }else {
            GetPowerFreqRequest request = new GetPowerFreqRequest();
            // The query always targets channel 1.
            request.setCh_no(1);
            observable = Velravik.get().getDeviceSdk().command().getPowerFreq(device.getCmdDeviceInfo(), request);
        }
        return observable;
    }
}
