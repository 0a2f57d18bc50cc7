/*
 * Wraps the response to a registration check; createBy is called from the constructor yet leaves
 * the result with no fields of its own.
 */
package com.velravik.sdk.platform.result.user;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.user.UserRegCheckResponse;

public class CheckRegistResult extends PlatformApiResult<UserRegCheckResponse> {

    public CheckRegistResult(UserRegCheckResponse baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }

    @Override
    public void createBy(UserRegCheckResponse response) {

    }


}
