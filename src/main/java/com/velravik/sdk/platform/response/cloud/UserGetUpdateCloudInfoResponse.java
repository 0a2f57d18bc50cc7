/*
 * Response for UserGetUpdateCloudInfoRequest with one Body holding a float total_fee and its
 * currency, the same two fields as SwapUserServicesPriceResponse.Body.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.UserGetUpdateCloudInfoRequest;

/**
 * @hide
 */
public class UserGetUpdateCloudInfoResponse extends BaseResponse {

    public Body body;

    @Override
    public Class<UserGetUpdateCloudInfoRequest> getRelateRequestClass() {
        return UserGetUpdateCloudInfoRequest.class;
    }

    public class Body {
        public float total_fee;
        public String currency;
    }
}
