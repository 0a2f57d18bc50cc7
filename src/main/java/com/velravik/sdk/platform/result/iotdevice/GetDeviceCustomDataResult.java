/*
 * Exposes the custom data string from a device custom-data response through the public data field,
 * which createBy fills.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceCustomDataResponse;

public class GetDeviceCustomDataResult extends PlatformApiResult<GetDeviceCustomDataResponse> {

    public String data;

    public GetDeviceCustomDataResult(GetDeviceCustomDataResponse getDeviceCustomDataResponse) {
    super(getDeviceCustomDataResponse);
    }

    @Override
    public void createBy(GetDeviceCustomDataResponse response) {
        // With no response, data stays null.
        if (response != null) {
            data = response.body.data;
        }
    }
}
