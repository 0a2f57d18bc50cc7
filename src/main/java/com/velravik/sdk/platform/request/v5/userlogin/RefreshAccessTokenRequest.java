/*
 * Builds the RefreshAccessToken request from a request id alone; its Body has no fields but is
 * created so that body is never null.
 */
package com.velravik.sdk.platform.request.v5.userlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 刷新访问令牌
 */
public class RefreshAccessTokenRequest extends V5BaseRequest {

    public Body body;

    public RefreshAccessTokenRequest(int requestId) {
        super("RefreshAccessToken", requestId);
        body = new Body();
    }

     public class Body {

    }
}
