/*
 * Fieldless response paired with SetFreeServiceRequest through getRelateRequestClass, and marked
 * @hide in its Javadoc.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.SetFreeServiceRequest;

/**
 * @hide
 */
public class SetFreeServiceResponse extends BaseResponse {

    @Override
    public Class<SetFreeServiceRequest> getRelateRequestClass() {
        return SetFreeServiceRequest.class;
    }
}
