/*
 * Builds a "DelSafeGuardPlan" request. The body pairs a device id with the id of the guard plan to
 * remove, both taken straight from the constructor.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 删除布防计划.
 */
public class DelSafeGuardPlanRequest extends V5BaseRequest {
    private Body body = new Body();

    public DelSafeGuardPlanRequest(int requestId, String deviceId, int planId) {
        super("DelSafeGuardPlan", requestId);
        body.device_id = deviceId;
        body.plan_id = planId;
    }

    public class Body {
        public String device_id;
        public int plan_id;
    }
}
