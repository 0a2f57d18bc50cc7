/*
 * Response holding developer account details for GetDeveloperAccRequest: an app id, a redirect URI
 * and an app scope, all kept as strings.
 */
package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetDeveloperAccRequest;

public class GetDeveloperAccResponse extends BaseResponse {
    public Body body;

    @Override
    public Class<GetDeveloperAccRequest> getRelateRequestClass() {
        return GetDeveloperAccRequest.class;
    }

    /**
     * Non-static inner class, so each Body instance is bound to an enclosing response.
     */
    public class Body {
        public String app_id;
        public String redirect_uri;
        public String app_scope;
    }
}
