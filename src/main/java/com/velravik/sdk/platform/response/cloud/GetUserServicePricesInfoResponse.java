/*
 * Holds the reply to GetUserServicePricesInfoRequest as a single Body, not a list, carrying a
 * float total_fee and its currency string.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetUserServicePricesInfoRequest;

public class GetUserServicePricesInfoResponse extends BaseResponse {

    public Body body;

    @Override
    public Class<GetUserServicePricesInfoRequest> getRelateRequestClass() {
        return GetUserServicePricesInfoRequest.class;
    }


    public class Body {
        public float total_fee;
        public String currency;
    }
}
