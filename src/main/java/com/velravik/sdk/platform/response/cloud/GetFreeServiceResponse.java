/*
 * Holds the reply to GetFreeServiceRequest as a list of Body entries, each with a package id, a
 * long expire_time and a package parameter string.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetFreeServiceRequest;

import java.util.List;

public class GetFreeServiceResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetFreeServiceRequest> getRelateRequestClass() {
        return GetFreeServiceRequest.class;
    }


    public class Body {
        public int package_id;
        public long expire_time;
        public String package_param;
    }
}
