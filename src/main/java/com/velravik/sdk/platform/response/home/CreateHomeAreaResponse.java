/*
 * Adds no fields and reports CreateHomeAreaRequest as its paired request through the BaseResponse
 * override.
 */
package com.velravik.sdk.platform.response.home;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.home.CreateHomeAreaRequest;

public class CreateHomeAreaResponse extends BaseResponse {
    @Override
    public Class<CreateHomeAreaRequest> getRelateRequestClass() {
        return CreateHomeAreaRequest.class;
    }
}
