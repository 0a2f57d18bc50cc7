/*
 * Wraps the response to a registration request; createBy is called from the constructor and stores
 * nothing.
 */
package com.velravik.sdk.platform.result.user;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.user.UserRegResponse;

public class RegistResult extends PlatformApiResult<UserRegResponse> {

    public RegistResult(UserRegResponse baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }

    @Override
    public void createBy(UserRegResponse response) {

    }
}
