/*
 * Interface that creates an upgrade for a device ID and emits it as an Observable.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.upgrade.Upgrade;

import rx.Observable;

public interface DeviceUpgrade {
    Observable<Upgrade> create(String deviceId);
}
