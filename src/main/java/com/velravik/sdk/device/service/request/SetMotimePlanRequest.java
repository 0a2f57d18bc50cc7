/*
 * Command request carrying a channel number and an array of SingleTimePlan entries, with a
 * separately stored count.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.SingleTimePlan;
import com.velravik.sdk.device.service.BaseCmdRequest;

import java.util.Arrays;

public class SetMotimePlanRequest extends BaseCmdRequest {

    int channelNo;//通道号
    int plans_count;//SINGLE_TIME_PLAN的个数
    SingleTimePlan[] plans;//一周的时间片

    /**
     * Fails when the array is missing or any entry reports itself incomplete; an empty array
     * passes. Entries must be non-null because each one is dereferenced, and plans_count is not
     * compared with plans.length.
     */
    @Override
    public boolean checkNull() {
        if (plans != null) {
            for (SingleTimePlan plan : plans) {
                if (plan.checkNull()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public int getPlans_count() {
        return plans_count;
    }

    public void setPlans_count(int plans_count) {
        this.plans_count = plans_count;
    }

    public SingleTimePlan[] getPlans() {
        return plans;
    }

    /**
     * Keeps the caller's array, so later edits to its entries change this request.
     */
    public void setPlans(SingleTimePlan[] plans) {
        this.plans = plans;
    }


    @Override
    public String toString() {
        return "SetMotimePlanRequest{" +
                "channelNo=" + channelNo +
                ", plans_count=" + plans_count +
                ", plans=" + Arrays.toString(plans) +
                '}';
    }
}
