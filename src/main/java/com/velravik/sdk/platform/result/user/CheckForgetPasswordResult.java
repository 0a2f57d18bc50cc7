/*
 * Wraps the response to a forgotten-password check; the constructor passes it to createBy right
 * after super, but createBy reads nothing from it.
 */
package com.velravik.sdk.platform.result.user;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.user.UserForgetPwdCheckResponse;

public class CheckForgetPasswordResult extends PlatformApiResult<UserForgetPwdCheckResponse> {

    public CheckForgetPasswordResult(UserForgetPwdCheckResponse baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }

    @Override
    public void createBy(UserForgetPwdCheckResponse response) {

    }
}
