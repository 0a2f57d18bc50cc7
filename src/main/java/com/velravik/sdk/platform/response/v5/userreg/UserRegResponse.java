/*
 * Response for registration, with no body fields; paired with UserRegRequest from the user request
 * package.
 */
package com.velravik.sdk.platform.response.v5.userreg;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.user.UserRegRequest;

public class UserRegResponse extends BaseResponse {

    @Override
    public Class<UserRegRequest> getRelateRequestClass() {
        return UserRegRequest.class;
    }
}
