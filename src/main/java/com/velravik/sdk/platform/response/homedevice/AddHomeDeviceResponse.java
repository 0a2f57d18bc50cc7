/*
 * Pairs this field-less response with AddHomeDeviceRequest by returning that class from
 * getRelateRequestClass.
 */
package com.velravik.sdk.platform.response.homedevice;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.homedevice.AddHomeDeviceRequest;

public class AddHomeDeviceResponse extends BaseResponse {
    @Override
    public Class<AddHomeDeviceRequest> getRelateRequestClass() {
        return AddHomeDeviceRequest.class;
    }
}
