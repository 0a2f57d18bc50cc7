/*
 * Response for the registration check call, with no body fields; paired with UserRegCheckRequest
 * through getRelateRequestClass.
 */
package com.velravik.sdk.platform.response.v5.userreg;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.reg.UserRegCheckRequest;

public class UserRegCheckResponse extends BaseResponse {

    @Override
    public Class<UserRegCheckRequest> getRelateRequestClass() {
        return UserRegCheckRequest.class;
    }
}
