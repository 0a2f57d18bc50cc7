/*
 * Two data sources for the product screen: the locally cached device record and the device's base
 * info from the platform service.
 */
package com.velravik.video.settings.product.model;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;

import rx.Observable;

public interface SettingProductModel {
    Observable<Device> getDevice(String deviceId);
    Observable<DeviceBaseInfo> getDeviceBaseInfo(String deviceId);
}
