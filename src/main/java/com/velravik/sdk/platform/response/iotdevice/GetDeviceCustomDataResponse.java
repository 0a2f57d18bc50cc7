/*
 * Wraps one string payload in Body.data as the reply paired with GetDeviceCustomDataRequest
 * through the override.
 */
package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceCustomDataRequest;

public class GetDeviceCustomDataResponse extends BaseResponse {

    public Body body;

    @Override
    public Class<GetDeviceCustomDataRequest> getRelateRequestClass() {
        return GetDeviceCustomDataRequest.class;
    }

    public class Body {
        /**
         * Kept as an uninterpreted string; this class imposes no structure on it.
         */
        public String data;
    }
}
