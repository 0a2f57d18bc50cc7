/*
 * Response for GetAssuranceServiceRequest with a single Body holding only an int state, whose
 * values this class does not define.
 */
package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.GetAssuranceServiceRequest;

/**
 * @hide
 */
public class GetAssuranceServiceResponse extends BaseResponse {

    public Body body;

    @Override
    public Class<GetAssuranceServiceRequest> getRelateRequestClass() {
        return GetAssuranceServiceRequest.class;
    }

    public class Body {
        public int state;
    }
}
