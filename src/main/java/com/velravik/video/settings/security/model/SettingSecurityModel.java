/*
 * Data access for the security settings: looks up a cached device by id and fetches one channel's
 * alarm settings as an Observable.
 */
package com.velravik.video.settings.security.model;

import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public interface SettingSecurityModel {
    Device getCacheDevice(String mDeviceId);

    Observable<GetAlarmResponse> getAlarm(String mDeviceId, int chanNo);
}
