/*
 * Declares the LAN settings data source: a cached Device lookup by id and an Observable query of
 * that device's network settings.
 */
package com.velravik.video.settings.lan.model;

import com.velravik.sdk.device.service.response.GetNetInfoResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public interface LanModel {

    Device getCachedDevice(String deviceId);

    /**
     * 获取设备的局域网配置
     *
     * @param deviceId 设备id
     */
    Observable<GetNetInfoResponse> getNetInfo(String deviceId);

}
