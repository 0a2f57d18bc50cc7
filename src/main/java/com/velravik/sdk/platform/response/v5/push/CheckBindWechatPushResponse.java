/*
 * Reports whether a binding exists through the binded flag, together with a wechat_name string,
 * and pairs with CheckBindWechatPushRequest.
 */
package com.velravik.sdk.platform.response.v5.push;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.push.CheckBindWechatPushRequest;

public class CheckBindWechatPushResponse extends BaseResponse {
    public Body body;

    public class Body {
        /**
         * A primitive, so a value missing from the reply reads as false.
         */
        public boolean binded;
        public String wechat_name;
    }

    @Override
    public Class<CheckBindWechatPushRequest> getRelateRequestClass() {
        return CheckBindWechatPushRequest.class;
    }
}
