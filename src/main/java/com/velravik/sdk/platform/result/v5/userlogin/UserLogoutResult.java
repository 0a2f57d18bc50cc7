/*
 * Result of logging out; the constructor hands the response to the base class and createBy reads
 * nothing, so no extra state is kept.
 */
package com.velravik.sdk.platform.result.v5.userlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userlogin.UserLogoutResponse;

public class UserLogoutResult extends PlatformApiResult<UserLogoutResponse> {

    public UserLogoutResult(UserLogoutResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(UserLogoutResponse response) {

    }
}
