/*
 * Holds the reply to GetUserCloudTokenRequest as a list of Body entries, each with a token, key
 * id, key secret and expiry, all kept as strings.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetUserCloudTokenRequest;

import java.util.List;

public class GetUserCloudTokenResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetUserCloudTokenRequest> getRelateRequestClass() {
        return GetUserCloudTokenRequest.class;
    }


    public class Body {
        public String cloud_token;
        public String cloud_keySecret;
        public String cloud_keyId;
        public String cloud_expireTime;
    }
}
