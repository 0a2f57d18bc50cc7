/*
 * Resolves devices from the shared DeviceCache and asks the device SDK's command channel for a
 * channel's record plan. A device missing from the cache becomes an error observable rather than a
 * thrown exception.
 */
package com.velravik.video.settings.sd_manage.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.exception.DeviceNotInCacheError;

import rx.Observable;

public class SdManageModelImpl implements SdManageModel {

    @Override
    public Device getDevice(String deviceId) {
        return DeviceCache.getInstance().getDevice(deviceId);
    }

    @Override
    public Observable<GetRecordPlanResponse> getRecordPlan(String deviceId, int channelNo) {
        Device device = getDevice(deviceId);
        // The missing device reaches the subscriber as onError, so callers handle it the same way
        // as a failed request.
        if (device == null) {
            return Observable.error(new DeviceNotInCacheError());
        }
        GetRecordPlanRequest request = new GetRecordPlanRequest();
        request.setCh_no(channelNo);
        return Velravik.get().getDeviceSdk()
                .command().getRecordPlan(device.getCmdDeviceInfo(), request);
    }


}
