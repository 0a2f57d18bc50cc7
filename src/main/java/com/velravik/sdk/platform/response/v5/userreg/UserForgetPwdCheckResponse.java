/*
 * Response for the forgot-password check call, with no body fields; getRelateRequestClass pairs it
 * with UserForgetPwdCheckRequest.
 */
package com.velravik.sdk.platform.response.v5.userreg;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.reg.UserForgetPwdCheckRequest;

public class UserForgetPwdCheckResponse extends BaseResponse {

    @Override
    public Class<UserForgetPwdCheckRequest> getRelateRequestClass() {
        return UserForgetPwdCheckRequest.class;
    }
}
