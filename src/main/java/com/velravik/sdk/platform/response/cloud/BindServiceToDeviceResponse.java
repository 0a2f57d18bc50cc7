/*
 * Marks the reply to BindServiceToDeviceRequest; it declares no body and only returns that request
 * class from getRelateRequestClass.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.BindServiceToDeviceRequest;

public class BindServiceToDeviceResponse extends BaseResponse {

    @Override
    public Class<BindServiceToDeviceRequest> getRelateRequestClass() {
        return BindServiceToDeviceRequest.class;
    }

}
