/*
 * Carries an array of FloodLightPlan entries with no separate count. The getter returns the stored
 * array itself, and toString prints each plan through Arrays.toString, or null if the array was
 * never set.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.FloodLightPlan;
import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.Arrays;

public class GetFloodLightPlanResponse extends BaseCmdResponse {

    FloodLightPlan[] plans;

    public FloodLightPlan[] getPlans() {
        return plans;
    }

    public void setPlans(FloodLightPlan[] plans) {
        this.plans = plans;
    }

    @Override
    public String toString() {
        return "GetFloodLightPlanResponse{" +
                "plans=" + Arrays.toString(plans) +
                '}';
    }
}
