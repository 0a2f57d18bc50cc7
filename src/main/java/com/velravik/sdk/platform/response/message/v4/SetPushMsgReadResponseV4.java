/*
 * Reply paired with SetPushMsgReadRequestV4, whose body is a single object, not a list. Body
 * declares no fields, so only inherited state carries data.
 */
package com.velravik.sdk.platform.response.message.v4;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.message.v4.SetPushMsgReadRequestV4;

public class SetPushMsgReadResponseV4 extends BaseResponse {

    public Body body;

    @Override
    public Class<SetPushMsgReadRequestV4> getRelateRequestClass() {
        return SetPushMsgReadRequestV4.class;
    }

    public class Body {
    }
}
