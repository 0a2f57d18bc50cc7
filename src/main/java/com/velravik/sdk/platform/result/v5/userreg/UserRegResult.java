/*
 * Result for the registration call: the base class receives the response, and createBy adds no
 * fields of its own.
 */
package com.velravik.sdk.platform.result.v5.userreg;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userreg.UserRegResponse;

/**
 * 注册用户。
 */

public class UserRegResult extends PlatformApiResult<UserRegResponse> {
    public UserRegResult(UserRegResponse userRegResponse) {
        super(userRegResponse);
        createBy(userRegResponse);
    }

    @Override
    public void createBy(UserRegResponse response) {

    }
}
