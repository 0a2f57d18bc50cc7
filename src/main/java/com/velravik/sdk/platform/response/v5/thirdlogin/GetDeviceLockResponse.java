/*
 * Response reporting the device lock setting as a single int, is_open_safe, inside body; it is
 * paired with GetDeviceLockRequest.
 */
package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetDeviceLockRequest;

public class GetDeviceLockResponse extends BaseResponse {
    public Body body;

    @Override
    public Class<GetDeviceLockRequest> getRelateRequestClass() {
        return GetDeviceLockRequest.class;
    }

    public class Body {
        /**
         * An int field defaults to 0 when never assigned, so an unset value reads as 0.
         */
        public int is_open_safe;
    }
}
