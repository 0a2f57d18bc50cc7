/*
 * Builds a "CheckBindWechatPush" request whose body holds only the given device id. Its parameter
 * check accepts every instance, so nothing is validated here.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.BaseRequest;

public class CheckBindWechatPushRequest extends BaseRequest {
    Body body = new Body();

    public CheckBindWechatPushRequest(int request_id, String deviceId) {
        super("CheckBindWechatPush", request_id);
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
