/*
 * Builds a "GetSafeGuardPlan" request whose only body field is the device id, set once by the
 * constructor.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 获取布防计划.
 */
public class GetSafeGuardPlanRequest extends V5BaseRequest {
    private Body body = new Body();

    public GetSafeGuardPlanRequest(int reqestId, String deviceId) {
        super("GetSafeGuardPlan", reqestId);
        body.device_id = deviceId;
    }

    class Body {
        public String device_id;
    }
}
