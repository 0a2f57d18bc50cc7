/*
 * Builds the SetSuspend request for one device, sending the suspend level as the int from
 * SuspendLevel.getLevel().
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.device.SuspendLevel;

public class SetSuspendRequest extends V5BaseRequest {

    public SetSuspendRequest(int requestId, String deviceId, SuspendLevel suspendLevel) {
        super("SetSuspend", requestId);
        body.device_id = deviceId;
        // A null suspendLevel throws NullPointerException here, before the request is complete.
        body.level = suspendLevel.getLevel();
    }

    private Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        public String  device_id;
        public int     level;
    }
}
