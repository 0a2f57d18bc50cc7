/*
 * Response paired with GetFreeServiceStateRequest; its body carries a state code and an expiry
 * time for the free service.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetFreeServiceStateResponse extends BaseResponse {
    Body body;

    @Override
    public Class<GetFreeServiceStateRequest> getRelateRequestClass() {
        return GetFreeServiceStateRequest.class;
    }

    class Body{
        int state;
        long expire_time;
    }
}
