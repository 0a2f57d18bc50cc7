/*
 * Fieldless response for UserOrderCloudCheckRequest; it adds nothing beyond the members inherited
 * from BaseResponse.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.UserOrderCloudCheckRequest;

/**
 * @hide
 */
public class UserOrderCloudCheckResponse extends BaseResponse {

    @Override
    public Class<UserOrderCloudCheckRequest> getRelateRequestClass() {
        return UserOrderCloudCheckRequest.class;
    }
}
