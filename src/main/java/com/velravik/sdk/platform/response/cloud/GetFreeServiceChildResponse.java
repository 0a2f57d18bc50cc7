/*
 * Holds free-service fields as plain members of the response itself rather than inside a body, and
 * reports the same request class, GetFreeServiceRequest, as GetFreeServiceResponse.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetFreeServiceRequest;

public class GetFreeServiceChildResponse extends BaseResponse {

    @Override
    public Class<GetFreeServiceRequest> getRelateRequestClass() {
        return GetFreeServiceRequest.class;
    }

    public int service_id;
    public String service_name;
    public int service_type;
    public int time_len;
    public int space_size;
    public int num;
    public int service_state;
}
