/*
 * Result for the registration check call: the response is handed to the base class, and createBy
 * reads nothing further from it.
 */
package com.velravik.sdk.platform.result.v5.userreg;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userreg.UserRegCheckResponse;

/**
 * 检验注册信息是否合法。
 */

public class UserRegCheckResult extends PlatformApiResult<UserRegCheckResponse> {
    public UserRegCheckResult(UserRegCheckResponse userRegCheckResponse) {
        super(userRegCheckResponse);
        createBy(userRegCheckResponse);
    }

    @Override
    public void createBy(UserRegCheckResponse response) {

    }
}
