/*
 * Result for the forgot-password check call: the response goes to the base class, and createBy
 * reads nothing from the body, so no extra fields exist here.
 */
package com.velravik.sdk.platform.result.v5.userreg;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userreg.UserForgetPwdCheckResponse;

/**
 * 检测忘记密码操作是否合法。
 */

public class UserForgetPwdCheckResult extends PlatformApiResult<UserForgetPwdCheckResponse> {
    public UserForgetPwdCheckResult(UserForgetPwdCheckResponse userForgetPwdCheckResponse) {
        super(userForgetPwdCheckResponse);
        createBy(userForgetPwdCheckResponse);
    }

    @Override
    public void createBy(UserForgetPwdCheckResponse response) {

    }

}
