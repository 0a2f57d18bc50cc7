/*
 * Result for the user-name verification call: the constructor passes the response to the base
 * class, and createBy extracts nothing more.
 */
package com.velravik.sdk.platform.result.v5.userreg;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userreg.VerifyUserNameResponse;

/**
 * 验证用户名，重置密码。
 */

public class VerifyUserNameResult extends PlatformApiResult<VerifyUserNameResponse> {
    public VerifyUserNameResult(VerifyUserNameResponse verifyUserNameResponse) {
        super(verifyUserNameResponse);
        createBy(verifyUserNameResponse);
    }

    @Override
    public void createBy(VerifyUserNameResponse response) {

    }
}
