/*
 * Declares the settings screen's reactive data source: whether a device supports push, its base
 * info from the enterprise platform, and the cached Device object.
 */
package com.velravik.video.settings.model;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;

import rx.Observable;

public interface SettingModel {

    /**
     * 检查该设备是否支持推送服务
     */
    Observable<Boolean> getHasPush(String deviceId);

    /**
     * 从企业平台获取设备基本信息
     */
    Observable<DeviceBaseInfo> getEnterpriseInfo(String deviceId);

    /**
     * 从cache中获取device
     *
     * @param deviceID 设备id
     */
    Observable<Device> getDevice(String deviceID);


}
