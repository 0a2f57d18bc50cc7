/*
 * Keeps at most one connection-status callback per device ID. Its constructor registers one native
 * callback with DeviceManager that forwards every status change to dispatch. Registering again for
 * the same ID replaces the earlier callback.
 */
package com.velravik.sdk.device;

import android.support.v4.util.ArrayMap;

import com.velravik.sdk.device.callback.OnConnectionStatusCallback;

import java.util.Collections;
import java.util.Map;

public class ConnectionDispatcher {

    Map<String, OnConnectionStatusCallback> cache;

    ConnectionDispatcher(DeviceManager deviceManager) {
        // The map is wrapped in a synchronized view, so register, unregister and dispatch each
        // lock it for every access.
        cache = Collections.synchronizedMap(new ArrayMap<String, OnConnectionStatusCallback>());
        deviceManager.native_registerConnCallback(new OnConnectionStatusCallback() {
            @Override
            public int onChanged(String deviceId, int status) {
                return dispatch(deviceId, status);
            }
        });
    }

    public void register(String deviceId, OnConnectionStatusCallback callback) {
        cache.put(deviceId, callback);
    }

    public void unregister(String deviceId) {
        cache.remove(deviceId);
    }

    public void unregisterAll() {
        cache.clear();
    }


    int dispatch(String deviceId, int status) {
        if(cache != null) {
            OnConnectionStatusCallback callback = cache.get(deviceId);
            if(callback != null) {
                return callback.onChanged(deviceId, status);
            }
        }
        // Returns -1 when no callback is registered for the device, or when the cache is null.
        // Otherwise it returns whatever int that callback returns.
        return -1;
    }
}
