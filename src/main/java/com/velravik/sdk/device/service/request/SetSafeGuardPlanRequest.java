/*
 * Builds a safeguard-plan command from an open flag, a channel number, one SafeGuardItem and an
 * array of SafeGuardPlan, reusing the nested types of GetSafeGuardPlanResponse so values read from
 * that response can be sent back. The only constructor takes all four values, and the open flag is
 * held as an int status of 1 or 0.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;
import com.velravik.sdk.device.service.response.GetSafeGuardPlanResponse;

import java.util.Arrays;

public class SetSafeGuardPlanRequest extends BaseCmdRequest {
    private int ch_no;
    private int status;
    private GetSafeGuardPlanResponse.SafeGuardItem item;
    private GetSafeGuardPlanResponse.SafeGuardPlan[] plans;


    public SetSafeGuardPlanRequest(boolean openStatus, int chanNo, GetSafeGuardPlanResponse.SafeGuardItem item, GetSafeGuardPlanResponse.SafeGuardPlan[] plans) {
        this.status = openStatus ? 1 : 0;
        this.ch_no = chanNo;
        this.item = item;
        this.plans = plans;
    }


    public boolean getOpenStatus() {
        // Any nonzero status reads as open, though this class itself writes only 1 or 0.
        return status != 0;
    }

    public void setOpenStatus(boolean openStatus) {
        this.status = openStatus ? 1 : 0;
    }

    public int getChanNo() {
        return ch_no;
    }

    public void setChanNO(int chanNo) {
        this.ch_no = chanNo;
    }

    public GetSafeGuardPlanResponse.SafeGuardItem getItem() {
        return item;
    }

    public void setItem(GetSafeGuardPlanResponse.SafeGuardItem item) {
        this.item = item;
    }

    public GetSafeGuardPlanResponse.SafeGuardPlan[] getPlans() {
        return plans;
    }

    /**
     * Stores the array reference itself, so later changes to the caller's array show up in this
     * request and in toString.
     */
    public void setPlans(GetSafeGuardPlanResponse.SafeGuardPlan[] plans) {
        this.plans = plans;
    }

    @Override
    public String toString() {
        return "SetSafeGuardPlanRequest{" +
                "ch_no=" + ch_no +
                ", status=" + status +
                ", item=" + item +
                ", plans=" + Arrays.toString(plans) +
                '}';
    }
}
