/*
 * Resolves a device id through the shared DeviceCache and, for a cached device, sends a
 * get-net-info command through the Velravik device SDK, returning the SDK's Observable unchanged.
 */
package com.velravik.video.settings.lan.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetNetInfoRequest;
import com.velravik.sdk.device.service.response.GetNetInfoResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.exception.DeviceNotInCacheError;

import rx.Observable;

public class LanModelImpl implements LanModel {

    @Override
    public Device getCachedDevice(String deviceId) {
        return DeviceCache.getInstance().getDevice(deviceId);
    }

    @Override
    public Observable<GetNetInfoResponse> getNetInfo(String deviceId) {
        Device device = getCachedDevice(deviceId);
        // A device missing from the cache comes back as an error Observable instead of a throw, so
        // callers see it in onError.
        if (device == null) {
            return Observable.error(new DeviceNotInCacheError());
        } else {
            GetNetInfoRequest getNetInfoRequest = new GetNetInfoRequest();
            // Queries channel 1, the same channel setNetwork writes to.
            getNetInfoRequest.setCh_no(1);
            return Velravik.get().getDeviceSdk().command().getNetInfo(device.getCmdDeviceInfo(), getNetInfoRequest);
        }
    }

}
