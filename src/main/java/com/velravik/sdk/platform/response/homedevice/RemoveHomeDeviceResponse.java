/*
 * Declares no fields and reports RemoveHomeDeviceRequest as the request class it answers, through
 * the BaseResponse override.
 */
package com.velravik.sdk.platform.response.homedevice;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.homedevice.RemoveHomeDeviceRequest;

public class RemoveHomeDeviceResponse extends BaseResponse {
    @Override
    public Class<RemoveHomeDeviceRequest> getRelateRequestClass() {
        return RemoveHomeDeviceRequest.class;
    }
}
