/*
 * Builds a request with the command name "UnbindWechatPush" (lower-case b, unlike the class name).
 * Its body holds one device id, and no parameter is checked.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * 解绑微信推送.
 * <p>
 * 此接口用于解绑微信推送
 */
public class UnBindWechatPushRequest extends BaseRequest {
    Body body = new Body();

    public UnBindWechatPushRequest(int request_id,String deviceId) {
        super("UnbindWechatPush", request_id);
        body.device_id = deviceId;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        String device_id;
    }

}
