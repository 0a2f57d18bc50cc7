/*
 * Reads a single allowed flag from a user device password check response, set by createBy from the
 * constructor.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.CheckUserDevPwdResponse;

public class CheckUserDevPwdResult extends PlatformApiResult<CheckUserDevPwdResponse> {
    /**
     * Stays false when the body is missing, so a bodyless response reads the same as not allowed.
     */
    private boolean isAllowed;

    public CheckUserDevPwdResult(CheckUserDevPwdResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(CheckUserDevPwdResponse response) {
        CheckUserDevPwdResponse.Body body = response.body;
        if (body != null) {
            isAllowed = body.result;
        }
    }

    public boolean isAllowed() {
        return isAllowed;
    }
}
