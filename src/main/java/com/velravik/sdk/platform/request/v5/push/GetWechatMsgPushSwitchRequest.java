/*
 * Builds a "GetWechatMsgPushSwitch" request carrying one device id in its body. verifyParameters
 * returns true, so no argument is rejected at this level.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.BaseRequest;

public class GetWechatMsgPushSwitchRequest extends BaseRequest {
    Body body = new Body();

    public GetWechatMsgPushSwitchRequest(int request_id, String deviceId) {
        super("GetWechatMsgPushSwitch", request_id);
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
