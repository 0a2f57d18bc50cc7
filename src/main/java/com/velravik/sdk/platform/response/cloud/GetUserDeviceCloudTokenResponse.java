/*
 * Holds the reply to GetUserDeviceCloudTokenRequest as a list of Body entries with the same four
 * string fields as GetUserCloudTokenResponse: token, key id, key secret and expiry.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetUserDeviceCloudTokenRequest;

import java.util.List;

public class GetUserDeviceCloudTokenResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetUserDeviceCloudTokenRequest> getRelateRequestClass() {
        return GetUserDeviceCloudTokenRequest.class;
    }


    public class Body {
        public String cloud_token;
        public String cloud_keySecret;
        public String cloud_keyId;
        public String cloud_expireTime;
    }
}
