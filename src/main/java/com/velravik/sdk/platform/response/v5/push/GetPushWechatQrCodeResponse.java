/*
 * Returns a qr_code_url and a wechat_name in one body. Its getRelateRequestClass returns
 * CheckBindWechatPushRequest, the same type that CheckBindWechatPushResponse returns.
 */
package com.velravik.sdk.platform.response.v5.push;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.push.CheckBindWechatPushRequest;

public class GetPushWechatQrCodeResponse extends BaseResponse {
    public Body body;

    public class Body {
        public String qr_code_url;
        public String wechat_name;
    }

    @Override
    public Class<CheckBindWechatPushRequest> getRelateRequestClass() {
        return CheckBindWechatPushRequest.class;
    }
}
