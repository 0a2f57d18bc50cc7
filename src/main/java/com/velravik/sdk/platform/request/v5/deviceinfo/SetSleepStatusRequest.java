/*
 * Builds a SetSleepStatus request whose body is the caller's list of public Body entries, each
 * holding a device id and an integer online value. verifyParameters returns true whatever the list
 * holds.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class SetSleepStatusRequest extends V5BaseRequest {

    public List<Body> body;

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public SetSleepStatusRequest(int requestId,List<Body> onlineInfos) {
        super("SetSleepStatus", requestId);
        this.body = onlineInfos;
    }

    public static class Body {
        public String device_id;
        public int online;
    }
}
