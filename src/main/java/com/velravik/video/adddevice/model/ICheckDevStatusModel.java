/*
 * Contract for fetching one device's added and online status as an observable, keyed by device id.
 */
package com.velravik.video.adddevice.model;

import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

public interface ICheckDevStatusModel extends IBaseModel {

    Observable<DeviceAddedOnlineInfoV4> checkDeviceState(String deviceId);
}
