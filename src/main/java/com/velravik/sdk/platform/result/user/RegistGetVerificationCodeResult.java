/*
 * Wraps the response to a request for a registration verification code; createBy runs in the
 * constructor and reads nothing.
 */
package com.velravik.sdk.platform.result.user;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.user.UserRegV2Response;

public class RegistGetVerificationCodeResult extends PlatformApiResult<UserRegV2Response> {

    public RegistGetVerificationCodeResult(UserRegV2Response baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }

    @Override
    public void createBy(UserRegV2Response response) {

    }
}
