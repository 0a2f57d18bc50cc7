/*
 * Declares no fields of its own and only names UnBindWechatPushRequest as its paired request type.
 */
package com.velravik.sdk.platform.response.v5.push;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.push.UnBindWechatPushRequest;

public class UnbindWechatPushResponse extends BaseResponse {
    @Override
    public Class<UnBindWechatPushRequest> getRelateRequestClass() {
        return UnBindWechatPushRequest.class;
    }
}
