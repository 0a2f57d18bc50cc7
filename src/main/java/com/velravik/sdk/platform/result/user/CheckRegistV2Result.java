/*
 * Wraps the response to a user name check that also sends a verification code; the constructor
 * calls createBy, which reads nothing from it.
 */
package com.velravik.sdk.platform.result.user;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.user.UserRegCheckV2Response;

/**
 * 类描述：用户名检查并发送验证码 result
 */
public class CheckRegistV2Result extends PlatformApiResult<UserRegCheckV2Response> {

    public CheckRegistV2Result(UserRegCheckV2Response baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }

    @Override
    public void createBy(UserRegCheckV2Response response) {

    }
}
