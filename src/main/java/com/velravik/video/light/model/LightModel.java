/*
 * Declares the data access for a smart light: Rx streams that read a device and its light's power,
 * color and brightness by device id, plus a synchronous read of cached light state.
 */
package com.velravik.video.light.model;

import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.extend.LightColor;
import com.velravik.sdk.platform.entity.device.extend.LightExtendData;

import rx.Observable;

public interface LightModel {

    Observable<Device> getDevice(String deviceID);

    Observable<PowerStatus> getLightPowerStatus(String deviceId);

    Observable<LightColor> getLightColor(String deviceId);

    Observable<Long> getLightBrightness(String deviceId);

    /**
     * 缓存中获取灯状态数据
     *
     * @param deviceId
     * @return
     */
    LightExtendData getCachedLightData(String deviceId);

}
