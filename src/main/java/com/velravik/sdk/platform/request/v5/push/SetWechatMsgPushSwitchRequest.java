/*
 * Builds a "SetWechatMsgPushSwitch" request enabling or disabling push messages for one device.
 * verifyParameters always returns true.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.BaseRequest;

public class SetWechatMsgPushSwitchRequest extends BaseRequest {
    Body body = new Body();

    public SetWechatMsgPushSwitchRequest(int request_id, String deviceId, boolean isPushMsg) {
        super("SetWechatMsgPushSwitch", request_id);
        body.device_id = deviceId;
        // Encoded as 1 for true and 0 for false, the same as in SetMsgPushSwitchRequest.
        body.is_push_msg = isPushMsg ? 1 : 0;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        String device_id;
        int is_push_msg;
    }

}
