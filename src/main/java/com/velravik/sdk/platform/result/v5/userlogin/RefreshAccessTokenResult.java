/*
 * Pulls the new access token out of a token-refresh reply during construction and returns it
 * through getToken.
 */
package com.velravik.sdk.platform.result.v5.userlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userlogin.RefreshAccessTokenResponse;

public class RefreshAccessTokenResult extends PlatformApiResult<RefreshAccessTokenResponse> {

    private String mToken;

    public RefreshAccessTokenResult(RefreshAccessTokenResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(RefreshAccessTokenResponse response) {
        // A null response leaves mToken null; when response is present its body must be too, since
        // body is read without a check.
        if (response != null) {
            mToken = response.body.access_token;
        }
    }

    public String getToken() {
        return mToken;
    }
}
