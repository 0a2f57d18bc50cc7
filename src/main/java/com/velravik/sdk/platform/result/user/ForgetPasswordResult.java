/*
 * Wraps the response to a forgotten-password request; the constructor calls createBy right after
 * super, and createBy takes nothing from it.
 */
package com.velravik.sdk.platform.result.user;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.user.UserForgetPwdResponse;

public class ForgetPasswordResult extends PlatformApiResult<UserForgetPwdResponse> {

    public ForgetPasswordResult(UserForgetPwdResponse baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }

    @Override
    public void createBy(UserForgetPwdResponse response) {

    }
}
