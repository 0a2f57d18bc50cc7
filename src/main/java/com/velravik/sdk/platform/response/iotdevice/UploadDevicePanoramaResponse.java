/*
 * Returns a single image_url string inside Body, paired with UploadDevicePanoramaRequest by the
 * override.
 */
package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.UploadDevicePanoramaRequest;

public class UploadDevicePanoramaResponse extends BaseResponse {

    public Body body;

    @Override
    public Class<UploadDevicePanoramaRequest> getRelateRequestClass() {
        return UploadDevicePanoramaRequest.class;
    }

    public class Body{
        /**
         * A plain String; this class does not check or parse it.
         */
        public String image_url;
    }
}
