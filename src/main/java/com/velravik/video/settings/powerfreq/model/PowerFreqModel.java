/*
 * Data access for the power-frequency screen: looks up a cached device and fetches its current
 * frequency asynchronously.
 */
package com.velravik.video.settings.powerfreq.model;

import com.velravik.sdk.device.service.response.GetPowerFreqResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public interface PowerFreqModel {
    Device getDevice(String deviceId);
    Observable<GetPowerFreqResponse> getPowerFreq(String deviceId);
}
