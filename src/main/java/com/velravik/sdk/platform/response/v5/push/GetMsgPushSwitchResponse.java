/*
 * Returns a single is_push_msg int in its body and pairs with GetMsgPushSwitchRequest.
 */
package com.velravik.sdk.platform.response.v5.push;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.push.GetMsgPushSwitchRequest;

public class GetMsgPushSwitchResponse extends BaseResponse {
    public Body body;

    public class Body {
        /**
         * Stored as an int rather than a boolean, so any code value passes through unchanged.
         */
        public int is_push_msg;
    }

    @Override
    public Class<GetMsgPushSwitchRequest> getRelateRequestClass() {
        return GetMsgPushSwitchRequest.class;
    }
}
