/*
 * Response for setting the device lock, paired with SetDeviceLockRequest; its body type declares
 * no fields.
 */
package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.thirdlogin.SetDeviceLockRequest;

public class SetDeviceLockResponse extends BaseResponse {
    public Body body;

    @Override
    public Class<SetDeviceLockRequest> getRelateRequestClass() {
        return SetDeviceLockRequest.class;
    }

    /**
     * Body has no members, so an instance holds nothing beyond its hidden reference to the
     * enclosing response.
     */
    public class Body {

    }
}
