/*
 * Builds an array of SafeGuardPlan entities and a main on/off switch from a safe guard plan
 * response. For each plan, createBy copies the id, weekday count and switch. It turns the weekday
 * ints into seven booleans with convertToBoolArry and turns the start and end times into a
 * duration string with getKeepTime. The setters can later replace the switch and the array.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.SafeGuardPlan;
import com.velravik.sdk.platform.response.v5.push.GetSafeGuardPlanResponse;

public class GetSafeGuardPlanResult extends PlatformApiResult<GetSafeGuardPlanResponse> {

    // 总开关
    private boolean mMainSwitchStatus;

    private SafeGuardPlan[] mSafeGuardPlanArray;

    public GetSafeGuardPlanResult(GetSafeGuardPlanResponse getSafeGuardPlanResponse) {
        super(getSafeGuardPlanResponse);
        // createBy runs after this line, so the response's all_switch takes effect; with a null
        // response the switch stays false and the array stays null.
        mMainSwitchStatus = false;
        createBy(getSafeGuardPlanResponse);
    }

    @Override
    public void createBy(GetSafeGuardPlanResponse response) {
        if (null != response) {
            mMainSwitchStatus = response.body.all_switch;
            // The array length comes from plan_count while the loop walks plan_list, so slot i
            // holds the i-th list entry.
            mSafeGuardPlanArray = new SafeGuardPlan[response.body.plan_count];
            for (int i = 0; i < response.body.plan_list.size(); i++) {
                GetSafeGuardPlanResponse.SafeGuardPlan entity = response.body.plan_list.get(i);

                SafeGuardPlan safeGuardPlan = new SafeGuardPlan();
                safeGuardPlan.setPlanNo(entity.plan_id);
                safeGuardPlan.setDays(entity.weekday_count);
                safeGuardPlan.setPlanExistOfDays(convertToBoolArry(entity.weekday));
                safeGuardPlan.setOpenStatus(entity.item_switch);
                safeGuardPlan.setStartTime(entity.start_time);
                // Only the start time and the derived duration are kept; the end time itself is
                // not stored on the plan.
                safeGuardPlan.setKeepTime(getKeepTime(entity.start_time, entity.end_time));
                mSafeGuardPlanArray[i] = safeGuardPlan;
            }
        }
    }

    public boolean isMainSwitchOpen() {
        return mMainSwitchStatus;
    }

    public void setMainSwitchStatus(boolean mMainSwitchStatus) {
        this.mMainSwitchStatus = mMainSwitchStatus;
    }

    public SafeGuardPlan[] getSafeGuardPlanArray() {
        return mSafeGuardPlanArray;
    }

    public void setSafeGuardPlanArray(SafeGuardPlan[] mSafeGuardPlanArray) {
        this.mSafeGuardPlanArray = mSafeGuardPlanArray;
    }

    private boolean[] convertToBoolArry(int[] weekdays) {
        // A weekday value of 1 becomes true and anything else becomes false; slots past the input
        // length stay false, so {1,0,1} gives true, false, true and then four false. More than
        // seven entries throw ArrayIndexOutOfBoundsException.
        boolean[] weekdayBoolArr = new boolean[7];
        for (int i = 0; i < weekdays.length; i++) {
            weekdayBoolArr[i] = (weekdays[i] == 1) ? true : false;
        }
        return weekdayBoolArr;
    }

    /**
     * @param startTime 布防开始时间
     * @param endTime   布防结束时间
     */
    private static String getKeepTime(String startTime, String endTime) {
        String[] start = startTime.split(":");
        String[] end = endTime.split(":");

        String keepTime;
        // Both times must be HH:mm or both must be HH:mm:ss; mixed or other shapes throw
        // IllegalArgumentException, and non-numeric parts throw NumberFormatException from
        // parseInt.
        if ((start.length == 2) && (end.length == 2)) {
            int startWithInt = Integer.parseInt(start[0]) * 60 + Integer.parseInt(start[1]);
            int endWithInt = Integer.parseInt(end[0]) * 60 + Integer.parseInt(end[1]);

            if (startWithInt < endWithInt) {
                int keepWithInt = endWithInt - startWithInt;
                int h = keepWithInt / 60;
                int m = keepWithInt % 60;
                keepTime = String.format("%02d:%02d", h, m);
            } else {
                // An end that is not after the start wraps past midnight: 22:00 to 06:30 gives 390
                // + 1440 - 1320 = 510 minutes, or 08:30, and equal times give 24:00.
                int keepWithInt = endWithInt + 24 * 60 - startWithInt;
                int h = keepWithInt / 60;
                int m = keepWithInt % 60;
                keepTime = String.format("%02d:%02d", h, m);
            }

        } else if ((start.length == 3) && (end.length == 3)) {
            int startWithInt = Integer.parseInt(start[0]) * 3600 + Integer.parseInt(start[1]) * 60 + Integer.parseInt(start[2]);
            int endWithInt = Integer.parseInt(end[0]) * 3600 + Integer.parseInt(end[1]) * 60 + Integer.parseInt(end[2]);

            if (startWithInt < endWithInt) {
                int keepWithInt = endWithInt - startWithInt;
                int h = keepWithInt / 3600;
                // Minutes are what remains after whole hours: 08:00:00 to 09:30:15 gives 5415
                // seconds, so h = 1, m = 90 - 60 = 30, s = 15, printed as 01:30:15.
                int m = (keepWithInt / 60) - (h * 60);
                int s = keepWithInt - (h * 3600) - (m * 60);
                keepTime = String.format("%02d:%02d:%02d", h, m, s);
            } else {
                int keepWithInt = 24 * 3600 + (endWithInt - startWithInt);
                int h = keepWithInt / 3600;
                int m = (keepWithInt / 60) - (h * 60);
                int s = keepWithInt - (h * 3600) - (m * 60);
                keepTime = String.format("%02d:%02d:%02d", h, m, s);
            }
        } else {
            throw new IllegalArgumentException("startTime:" + startTime + ", endTime:" + endTime);
        }
        return keepTime;
    }

}
