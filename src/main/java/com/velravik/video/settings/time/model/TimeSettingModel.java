/*
 * Contract for reading a cached device and for fetching its current time as an Observable
 * response.
 */
package com.velravik.video.settings.time.model;

import com.velravik.sdk.device.service.response.GetTimeResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

/**
 * Model定义
 */

public interface TimeSettingModel{

    Device getCachedDevice(String deviceId);
    Observable<GetTimeResponse> getTime(String deviceId);

}
