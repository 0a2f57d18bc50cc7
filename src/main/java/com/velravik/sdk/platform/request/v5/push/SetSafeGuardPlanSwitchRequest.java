/*
 * Builds a "SetSafeGuardPlanSwitch" request that turns one guard plan of one device on or off.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.google.gson.annotations.SerializedName;

/**
 * 修改指定设备的指定布防计划的开关.
 */
public class SetSafeGuardPlanSwitchRequest extends V5BaseRequest {
    private Body body = new Body();

    public SetSafeGuardPlanSwitchRequest(int requestId, String deviceId, int planId, boolean switchState) {
        super("SetSafeGuardPlanSwitch", requestId);
        body.device_id = deviceId;
        body.plan_id = planId;
        body.planSwitch = switchState;
    }

    public class Body {
        public String device_id;
        public int plan_id;
        /**
         * Gson writes this field under the JSON key "switch", which is a Java keyword and so
         * cannot be the field name itself.
         */
        @SerializedName("switch")
        public boolean planSwitch;
    }

}
