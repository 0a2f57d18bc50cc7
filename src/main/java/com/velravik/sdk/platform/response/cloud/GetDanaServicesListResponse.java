/*
 * Holds the reply to GetDanaServicesListRequest as a list of Body entries, one per service, each
 * with its id, type, name, description and state as sent.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetDanaServicesListRequest;

import java.util.List;

public class GetDanaServicesListResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetDanaServicesListRequest> getRelateRequestClass() {
        return GetDanaServicesListRequest.class;
    }


    public class Body {
        public int service_id;
        public String desc;
        public int service_type;
        public String service_name;
        public int service_state;
    }
}
