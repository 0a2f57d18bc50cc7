/*
 * Wraps the response to a logout request; createBy is called from the constructor but keeps
 * nothing from it.
 */
package com.velravik.sdk.platform.result.user;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.user.UserLogoutResponse;

public class LogoutResult extends PlatformApiResult<UserLogoutResponse> {

    public LogoutResult(UserLogoutResponse baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }

    @Override
    public void createBy(UserLogoutResponse response) {

    }
}
