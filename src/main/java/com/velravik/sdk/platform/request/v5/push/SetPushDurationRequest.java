/*
 * Builds a "SetPushDuration" request pairing one device id with an idle push duration. The int is
 * stored as given, with no range or unit check.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 设置推送空闲时长.
 */
public class SetPushDurationRequest extends V5BaseRequest {
    private Body body = new Body();

    public SetPushDurationRequest(int request_id, String deviceId, int duration) {
        super("SetPushDuration", request_id);
        body.device_id = deviceId;
        body.push_duration = duration;
    }

    class Body {
        String device_id;
        int push_duration;
    }
}
