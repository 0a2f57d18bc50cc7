/*
 * Response for the access-token refresh call: its Body carries the new access_token, and
 * getRelateRequestClass names RefreshAccessTokenRequest as the request it answers.
 */
package com.velravik.sdk.platform.response.v5.userlogin;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.userlogin.RefreshAccessTokenRequest;

public class RefreshAccessTokenResponse extends BaseResponse {

    public Body body;

    public class Body {
        /** Access Token 访问令牌*/
        public String access_token;
    }

    @Override
    public Class<RefreshAccessTokenRequest> getRelateRequestClass() {
        return RefreshAccessTokenRequest.class;
    }
}
