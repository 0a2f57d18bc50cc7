/*
 * Builds a "SetMsgPushSwitch" request that turns push messages on or off for one device, with a
 * parameter check that always passes.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.BaseRequest;

public class SetMsgPushSwitchRequest extends BaseRequest {
    Body body = new Body();

    public SetMsgPushSwitchRequest(int request_id, String deviceId, boolean isPushMsg) {
        super("SetMsgPushSwitch", request_id);
        body.device_id = deviceId;
        // The flag goes out as an int: true becomes 1 and false becomes 0.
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
