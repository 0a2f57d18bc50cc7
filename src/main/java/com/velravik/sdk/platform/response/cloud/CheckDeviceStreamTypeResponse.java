/*
 * Holds the reply to CheckDeviceStreamTypeRequest as a list of Body entries, each pairing a device
 * id with an is_stream integer.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.CheckDeviceStreamTypeRequest;

import java.util.List;

public class CheckDeviceStreamTypeResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<CheckDeviceStreamTypeRequest> getRelateRequestClass() {
        return CheckDeviceStreamTypeRequest.class;
    }


    public class Body {
        public String device_id;
        public int is_stream;
    }
}
