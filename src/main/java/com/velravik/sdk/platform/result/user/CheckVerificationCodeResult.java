/*
 * Wraps the response to a verification code check; createBy runs from the constructor but stores
 * nothing, so only PlatformApiResult members are available.
 */
package com.velravik.sdk.platform.result.user;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.user.VerifyUserNameResponse;

/**
 * 类描述：检查验证码的结果
 */
public class CheckVerificationCodeResult extends PlatformApiResult<VerifyUserNameResponse> {


    public CheckVerificationCodeResult(VerifyUserNameResponse baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }

    @Override
    public void createBy(VerifyUserNameResponse response) {

    }
}
