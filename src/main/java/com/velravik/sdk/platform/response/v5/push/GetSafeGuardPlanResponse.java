/*
 * Returns a master switch, a plan count and a list of plans. Each plan has its own switch, start
 * and end times as strings, a time zone and its weekdays.
 */
package com.velravik.sdk.platform.response.v5.push;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.push.GetSafeGuardPlanRequest;

import java.util.List;

public class GetSafeGuardPlanResponse extends BaseResponse {
    public Body body;

    public class Body {
        public boolean all_switch;
        /**
         * plan_count and plan_list come in separately and nothing here checks them against each
         * other, so the count need not match the list size.
         */
        public int plan_count;
        public List<SafeGuardPlan> plan_list;
    }

    public class SafeGuardPlan {
        public int plan_id;
        public boolean item_switch;
        public String start_time;
        public String end_time;
        public String time_zone;
        /**
         * Likewise, weekday_count is not checked against the length of the weekday array.
         */
        public int weekday_count;
        public int[] weekday;
    }

    @Override
    public Class<GetSafeGuardPlanRequest> getRelateRequestClass() {
        return GetSafeGuardPlanRequest.class;
    }
}
