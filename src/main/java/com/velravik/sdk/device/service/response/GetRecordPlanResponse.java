/*
 * Keeps record plans as an array with a separate count, while handing them to and taking them from
 * callers as a List.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetRecordPlanResponse extends BaseCmdResponse {

    int rec_plans_count;
    RecordPlan[] rec_plans;

    public int getRec_plans_count() {
        return rec_plans_count;
    }

    /**
     * Builds a new ArrayList on every call, so changing the returned list leaves the stored array
     * alone, and an unset array yields an empty list, not null.
     */
    public List<RecordPlan> getRec_plans() {
        List<RecordPlan> recordPlanList = new ArrayList<>();
        if (rec_plans == null)
            return recordPlanList;
        for (int i = 0; i < rec_plans.length; i++) {
            recordPlanList.add(rec_plans[i]);
        }
        return recordPlanList;
    }

    public void setRec_plans(List<RecordPlan> plans) {
        // A null or empty list is ignored, so earlier plans and their count stay as they were. For
        // example, a list of 3 sets the count to 3 and copies the 3 references into a new array.
        if (plans == null || plans.isEmpty()) {
            return;
        }
        rec_plans_count = plans.size();
        rec_plans = new RecordPlan[rec_plans_count];
        for (int i = 0; i < rec_plans_count; i++) {
            rec_plans[i] = plans.get(i);
        }
    }

    @Override
    public String toString() {
        return "GetRecordPlanResponse{" +
                "rec_plans_count=" + rec_plans_count +
                ", rec_plans=" + Arrays.toString(rec_plans) +
                '}';
    }
}
