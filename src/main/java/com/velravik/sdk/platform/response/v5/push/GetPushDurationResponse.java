/*
 * Lists a push_duration int for each device_id. Its getRelateRequestClass names
 * GetProductConfigRequest as the paired request type.
 */
package com.velravik.sdk.platform.response.v5.push;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.GetProductConfigRequest;

import java.util.List;

public class GetPushDurationResponse extends BaseResponse {
    public List<Body> body;

    public class Body {
        public String device_id;
        public int push_duration;
    }

    @Override
    public Class<GetProductConfigRequest> getRelateRequestClass() {
        return GetProductConfigRequest.class;
    }
}
