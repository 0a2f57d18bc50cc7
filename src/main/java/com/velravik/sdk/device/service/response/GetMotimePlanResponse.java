/*
 * Wraps an array of SingleTimePlan whose getter and setter pass the array reference through
 * unchanged, and toString lists each element via Arrays.toString, printing null when unset.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.SingleTimePlan;
import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.Arrays;

public class GetMotimePlanResponse extends BaseCmdResponse {
    SingleTimePlan[] plans;

    public SingleTimePlan[] getPlans() {
        return plans;
    }

    public void setPlans(SingleTimePlan[] plans) {
        this.plans = plans;
    }

    @Override
    public String toString() {
        return "GetMotimePlanResponse{" +
                "plans=" + Arrays.toString(plans) +
                '}';
    }
}
