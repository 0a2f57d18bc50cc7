/*
 * Pulls the user id out of a login response; it stays null until createBy runs with a non-null
 * body, and setUserId can replace it afterwards.
 */
package com.velravik.sdk.platform.result.user;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.user.UserAuthResponse;

/**
 * 类描述：用于封装登录后返回的数据
 */
public class LoginResult extends PlatformApiResult<UserAuthResponse> {

    private String mUserId;

    public LoginResult(UserAuthResponse userAuthResponse) {
        super(userAuthResponse);
    }

    @Override
    public void createBy(UserAuthResponse response) {
        UserAuthResponse.Body body = response.body;
        if (body != null) {
            mUserId = body.user_id;
        }
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }
}
