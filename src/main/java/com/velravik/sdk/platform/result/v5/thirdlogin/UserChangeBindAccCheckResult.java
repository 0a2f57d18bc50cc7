/*
 * Wraps a user change-bind-account check response. The constructor passes it to the superclass and
 * then calls createBy, which is empty, so nothing further is extracted.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserChangeBindAccCheckResponse;

public class UserChangeBindAccCheckResult extends PlatformApiResult<UserChangeBindAccCheckResponse> {


    public UserChangeBindAccCheckResult(UserChangeBindAccCheckResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(UserChangeBindAccCheckResponse response) {
    }
}
