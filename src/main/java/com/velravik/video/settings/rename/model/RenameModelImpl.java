package com.velravik.video.settings.rename.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceEditResult;
import com.velravik.video.exception.DeviceNotInCacheError;

import rx.Observable;

/**
 * Reads the alias from the device cache and saves a new one on the platform, which also updates
 * the cache.
 */
public class RenameModelImpl {

    /**
     * Emits the cached alias once, which may be null, or fails with DeviceNotInCacheError when the
     * device is not in the cache.
     */
    public Observable<String> getAlias(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            return Observable.error(new DeviceNotInCacheError());
        }
        return Observable.just(device.getAlias());
    }

    public Observable<UserDeviceEditResult> setAlias(String deviceId, String alias) {
        // The edit's result or error is reported through the returned observable. This class keeps
        // no state.
        return Velravik.get().getDeviceInfoService().setDeviceAlia(1001, deviceId, alias);
    }
}
