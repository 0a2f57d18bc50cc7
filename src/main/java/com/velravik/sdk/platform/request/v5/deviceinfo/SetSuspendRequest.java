/*
 * Builds a SetSuspend request for one device. The level is stored as the integer returned by
 * SuspendLevel.getLevel(), and verifyParameters returns true.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.device.SuspendLevel;

public class SetSuspendRequest extends V5BaseRequest {
    private Body body = new Body();

    public SetSuspendRequest(int requestId, String deviceId, SuspendLevel suspendLevel) {
        super("SetSuspend", requestId);
        this.body.device_id = deviceId;
        // A null suspendLevel throws NullPointerException here, after device_id has already been
        // set.
        this.body.level = suspendLevel.getLevel();
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        public String device_id;
        public int level;
    }
}
