/*
 * Pulls the app id, app scope and redirect URI out of a developer account response. The
 * constructor passes the response to the superclass and then calls createBy to fill the three
 * fields the getters return.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetDeveloperAccResponse;

public class GetDeveloperAccResult extends PlatformApiResult<GetDeveloperAccResponse> {

    private String appId;
    private String appScope;
    private String redirectUri;

    public GetDeveloperAccResult(GetDeveloperAccResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetDeveloperAccResponse response) {
        // When the body is null, all three fields stay null. Otherwise each value is copied
        // exactly as received, with no trimming or checks.
        if (response.body != null) {
            this.appId = response.body.app_id;
            this.appScope = response.body.app_scope;
            this.redirectUri = response.body.redirect_uri;
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getAppScope() {
        return appScope;
    }

    public String getRedirectUri() {
        return redirectUri;
    }
}
