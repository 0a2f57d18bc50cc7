/*
 * Declares no fields and reports InfraredHubDelDeviceRequest as the request it answers, through
 * the BaseResponse override.
 */
package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubDelDeviceRequest;

public class InfraredHubDelDeviceResponse extends BaseResponse {

    @Override
    public Class<InfraredHubDelDeviceRequest> getRelateRequestClass() {
        return InfraredHubDelDeviceRequest.class;
    }
}
