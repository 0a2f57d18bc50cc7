/*
 * Contract for adding a device by id and alias, returning the platform's result as an observable.
 */
package com.velravik.video.adddevice.model;

import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

public interface IAddDevModel extends IBaseModel {
    Observable<AddDeviceResult> addDevice(String deviceId, String alias);
}
