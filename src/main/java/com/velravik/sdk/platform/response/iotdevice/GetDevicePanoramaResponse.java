/*
 * Returns a single url string inside Body, linked to GetDevicePanoramaRequest by the
 * getRelateRequestClass override.
 */
package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.GetDevicePanoramaRequest;

public class GetDevicePanoramaResponse extends BaseResponse {

    public Body body;

    @Override
    public Class<GetDevicePanoramaRequest> getRelateRequestClass() {
        return GetDevicePanoramaRequest.class;
    }

    public class Body {
        /**
         * A plain String, not validated or turned into a URL object.
         */
        public String url;
    }
}
