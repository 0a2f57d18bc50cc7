/*
 * Result for the forgot-password call: the constructor passes the response to the base class, and
 * the empty createBy adds no fields of its own.
 */
package com.velravik.sdk.platform.result.v5.userreg;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userreg.UserForgetPwdResponse;

/**
 * 忘记密码。
 */

public class UserForgetPwdResult extends PlatformApiResult<UserForgetPwdResponse> {
    public UserForgetPwdResult(UserForgetPwdResponse userForgetPwdResponse) {
        super(userForgetPwdResponse);
        createBy(userForgetPwdResponse);
    }

    @Override
    public void createBy(UserForgetPwdResponse response) {

    }

}
