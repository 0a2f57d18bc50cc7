/*
 * Contract for per-device callback registries: add or remove one callback, clear one device or all
 * devices, count callbacks, and test whether a callback is present.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.callback.OnBaseDataCallback;

public interface ICallback<T extends OnBaseDataCallback> {

    void register(String deviceId, T callback);

    void unregister(String deviceId, T callback);

    void unregisterAll(String deviceId);

    void unregisterEveryThing();

    int getCallbacksCount(String deviceId);

    boolean containCallback(String deviceId, T callback);
}
