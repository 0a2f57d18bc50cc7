/*
 * Data source for the SD card screen: a device lookup by id, and an observable fetch of one
 * channel's record plan.
 */
package com.velravik.video.settings.sd_manage.model;

import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public interface SdManageModel {

    Device getDevice(String deviceId);

    Observable<GetRecordPlanResponse> getRecordPlan(String deviceId, int channelNo);

}
