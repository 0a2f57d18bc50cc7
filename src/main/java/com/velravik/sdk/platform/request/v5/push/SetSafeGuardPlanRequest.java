/*
 * Builds a "SetSafeGuardPlan" request that sends a device id together with a SafeGuardPlan. The
 * plan describes when guarding starts and ends, on which weekdays, and whether the plan is active.
 * A static helper, getEndTime, derives an end time string from a start time and a duration, so
 * callers can fill end_time. The constructor stores a reference to the caller's plan object, so
 * changes made to it later still show up in the body.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 设置布防计划
 */
public class SetSafeGuardPlanRequest extends V5BaseRequest {
    private Body body = new Body();


    public SetSafeGuardPlanRequest(int requestId, String deviceId, SafeGuardPlan safeGuardPlan) {
        super("SetSafeGuardPlan", requestId);
        body.device_id = deviceId;
        body.plan = safeGuardPlan;
    }

    /**
     * Parses both strings as "HH:mm" or "HH:mm:ss", and both must have the same shape. It adds
     * them as minutes or seconds and wraps once past midnight. For example, "22:30" plus "03:00"
     * gives 1530 minutes; minus 1440 that is 90, so the result is "01:30". Mixed shapes throw
     * IllegalArgumentException, and non-numeric parts throw NumberFormatException from
     * Integer.parseInt.
     */
    public static String getEndTime(String startTime, String keepTime) {

        String[] start = startTime.split(":");
        String[] keep = keepTime.split(":");
        if (start.length == 2 && keep.length == 2) {
            int startWithInt = Integer.parseInt(start[0]) * 60 + Integer.parseInt(start[1]);
            int keepWithInt = Integer.parseInt(keep[0]) * 60 + Integer.parseInt(keep[1]);

            int endWithInt = startWithInt + keepWithInt;
            // A total of exactly 1440 is not wrapped, so "20:00" plus "04:00" returns "24:00"
            // rather than "00:00"; the seconds branch treats 86400 the same way.
            if (endWithInt <= 1440) {
                int hour = endWithInt / 60;
                int min = endWithInt % 60;
                return String.format("%02d:%02d", hour, min);
            } else {
                int hour = (endWithInt - 1440) / 60;
                int min = (endWithInt - 1440) % 60;
                return String.format("%02d:%02d", hour, min);
            }

        } else if (start.length == 3 && keep.length == 3) {
            int startWithInt = Integer.parseInt(start[0]) * 3600 + Integer.parseInt(start[1]) * 60
                    + Integer.parseInt(start[2]);
            int keepWithInt = Integer.parseInt(keep[0]) * 3600 + Integer.parseInt(keep[1]) * 60
                    + Integer.parseInt(keep[2]);

            int endWithInt = startWithInt + keepWithInt;
            if (endWithInt <= 24 * 3600) {
                int hour = endWithInt / 3600;
                int min = endWithInt / 60 - hour * 60;
                int sec = endWithInt - hour * 3600 - min * 60;
                return String.format("%02d:%02d:%02d", hour, min, sec);
            } else {
                int hour = (endWithInt - 24 * 3600) / 3600;
                int min = (endWithInt - 24 * 3600) / 60 - hour * 60;
                int sec = endWithInt - 24 * 3600 - hour * 3600 - min * 60;
                return String.format("%02d:%02d:%02d", hour, min, sec);
            }

        } else {
            throw new IllegalArgumentException("startTime:" + startTime + ", keepTime:" + keepTime);
        }
    }

    public static class SafeGuardPlan {
        /**
         * 布防时间(HH:mm:ss)
         */
        public String start_time;
        /**
         * 撤防时间(HH:mm:ss)
         */
        public String end_time;
        /**
         * 时区
         */
        public String time_zone;
        /**
         * 星期数组
         */
        public int[] weekday;
        /**
         * 布防天数
         */
        public int weekday_count;
        /**
         * 该布防计划生效的开关
         */
        public boolean item_switch;
        /**
         * 计划 ID
         */
        public int plan_id;
    }

    class Body {
        public String device_id;
        public SafeGuardPlan plan;
    }
}
