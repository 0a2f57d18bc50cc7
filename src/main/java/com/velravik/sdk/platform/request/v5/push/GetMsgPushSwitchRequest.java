/*
 * Builds a "GetMsgPushSwitch" request for one device id. The body holds only that id, and the
 * parameter check returns true unconditionally.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.BaseRequest;

public class GetMsgPushSwitchRequest extends BaseRequest {
    Body body = new Body();

    public GetMsgPushSwitchRequest(int request_id, String deviceId) {
        super("GetMsgPushSwitch", request_id);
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
