/*
 * Wraps a verify user password response. The constructor passes it to the superclass and then
 * calls createBy, which is empty, so no fields are added.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.VerifyUserPassResponse;

public class VerifyUserPassResult extends PlatformApiResult<VerifyUserPassResponse> {

    public VerifyUserPassResult(VerifyUserPassResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(VerifyUserPassResponse response) {
    }
}
