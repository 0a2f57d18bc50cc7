/*
 * Returns one result per device after a read time is set, each holding a device_id and an int
 * code; the response pairs with SetDevMsgReadTimeRequest.
 */
package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.message.SetDevMsgReadTimeRequest;

import java.util.List;

public class SetDevMsgReadTimeResponse extends BaseResponse {
    public List<Body> body;

    public class Body {
        public String device_id;
        /**
         * Each device gets its own code, so within one reply some devices can succeed while others
         * fail.
         */
        public int code;
    }

    @Override
    public Class<SetDevMsgReadTimeRequest> getRelateRequestClass() {
        return SetDevMsgReadTimeRequest.class;
    }
}
