/*
 * Reply to a device-message delete, carrying an empty body object and pairing itself with
 * DelDevMsgRequest.
 */
package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.message.DelDevMsgRequest;

public class DelDevMsgResponse extends BaseResponse {

    /**
     * Set when the object is built, so a fresh response has a non-null body; Body is
     * package-private, so outside code sees this field but cannot name its type.
     */
    public Body body = new Body();

    class Body {

    }

    @Override
    public Class<DelDevMsgRequest> getRelateRequestClass() {
        return DelDevMsgRequest.class;
    }
}
