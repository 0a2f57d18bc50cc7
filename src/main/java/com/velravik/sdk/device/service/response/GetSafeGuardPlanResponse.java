/*
 * Models a safeguard plan reply: an on/off status, one SafeGuardItem of detection levels, and an
 * array of SafeGuardPlan entries with a separate count. The outer class and SafeGuardPlan both
 * store on/off as an int, 1 or 0, behind boolean accessors. SafeGuardPlan turns a seven-element
 * boolean day array into ints and back. getPlanExistOfDays reads weekday_count entries, so both
 * the count and the day array must be set before it is called.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.Arrays;

public class GetSafeGuardPlanResponse extends BaseCmdResponse {

    /**
     * Any nonzero value reads as open, while setOpenStatus writes only 1 or 0.
     */
    private int status;
    private SafeGuardItem item;
    private SafeGuardPlan[] plans;
    /**
     * Set only through setPlanQuantity, since setPlans leaves it unchanged, so it can differ from
     * plans.length.
     */
    private int plan_counts;

    public GetSafeGuardPlanResponse() {
    }


    public boolean getOpenStatus() {
        return status != 0;
    }

    public void setOpenStatus(boolean openStatus) {
        this.status = openStatus ? 1 : 0;
    }

    public SafeGuardItem getItem() {
        return item;
    }

    public void setItem(SafeGuardItem item) {
        this.item = item;
    }

    public SafeGuardPlan[] getPlans() {
        return plans;
    }

    public void setPlans(SafeGuardPlan[] plans) {
        this.plans = plans;
    }

    public int getPlanQuantity() {
        return plan_counts;
    }

    public void setPlanQuantity(int plan_counts) {
        this.plan_counts = plan_counts;
    }

    @Override
    public String toString() {
        return "GetSafeGuardPlanResponse{" +
                "status=" + status +
                ", item=" + item +
                ", plans=" + Arrays.toString(plans) +
                ", plan_counts=" + plan_counts +
                '}';
    }

    /**
     * 安防计划中的具体设置
     */
    public static class SafeGuardItem {
        /**
         * Levels run from 0 to 3, but no setter checks a level against this range, so any int is
         * stored as given.
         */
        public static final int CLOSED = 0;
        public static final int LOW = 1;
        public static final int MEDIUM = 2;
        public static final int HIGH = 3;
        private int motion_det;
        private int opensound_det;
        /**
         * Nothing in this class assigns this or the fields below it, so objects built by these
         * constructors keep them at 0, and they show up only in toString.
         */
        private int openi2o_det;
        private int smoke_det;
        private int shadow_det;
        private int other_det;
        private int pir_det;


        public SafeGuardItem() {
        }

        /**
         *
         * @param motionDetectionLevel 移动侦测级别
         * @param soundDetectionLevel 声音侦测级别
         */
        public SafeGuardItem(int motionDetectionLevel, int soundDetectionLevel) {
            motion_det = motionDetectionLevel;
            opensound_det = soundDetectionLevel;
        }

        public int getMotionDetectionLevel() {
            return motion_det;
        }

        public void setMotionDetectionLevel(int detectionLevel) {
            this.motion_det = detectionLevel;
        }

        public int getSoundDetectionLevel() {
            return opensound_det;
        }

        /**
         * Writes opensound_det, the same field that getSoundDetectionLevel returns.
         */
        public void setSoundDetectionLevel(int i2oDetectionLevel) {
            this.opensound_det = i2oDetectionLevel;
        }

        @Override
        public String toString() {
            return "SafeGuardItem{" +
                    "motion_det=" + motion_det +
                    ", opensound_det=" + opensound_det +
                    ", openi2o_det=" + openi2o_det +
                    ", smoke_det=" + smoke_det +
                    ", shadow_det=" + shadow_det +
                    ", other_det=" + other_det +
                    ", pir_det=" + pir_det +
                    '}';
        }
    }

    public static class SafeGuardPlan {

        private int plan_no;
        private int status;
        private int weekday_count;
        private int[] weekday;
        /**
         * Both times are kept as the given strings, and nothing here parses them or checks their
         * format.
         */
        private String start_time;
        private String keep_time;

        public SafeGuardPlan() {
        }

        /**
         * Sets weekday_count from the array length before storing the days, and setPlanExistOfDays
         * accepts only length 7, so a successful call leaves a count of 7. A null array throws
         * NullPointerException at the length read.
         */
        public SafeGuardPlan(int planNo, boolean openStatus, boolean[] planExistOfDays, String startTime, String keepTime) {
            setPlanNo(planNo);
            setOpenStatus(openStatus);
            setDays(planExistOfDays.length);
            setPlanExistOfDays(planExistOfDays);
            setStartTime(startTime);
            setKeepTime(keepTime);
        }

        public int getPlanNo() {
            return plan_no;
        }

        public void setPlanNo(int planNo) {
            this.plan_no = planNo;
        }

        public boolean getOpenStatus() {
            return status != 0;
        }

        public void setOpenStatus(boolean openStatus) {
            this.status = openStatus ? 1 : 0;
        }

        public int getDays() {
            return weekday_count;
        }

        public void setDays(int days) {
            this.weekday_count = days;
        }

        public boolean[] getPlanExistOfDays() {
            // Builds a fresh array of weekday_count entries in which any nonzero int becomes true.
            // For example, weekday {1,0,0,0,0,0,1} with count 7 gives true for only the first and
            // last entries. A count above weekday's length, or an unset weekday with a count above
            // 0, makes the loop throw.
            boolean[] days = new boolean[weekday_count];
            for (int i = 0; i < weekday_count; i++) {
                days[i] = weekday[i] == 0 ? false : true;
            }
            return days;
        }

        public void setPlanExistOfDays(boolean[] daysOfWeek) {
            // Rejects any length other than 7 with IllegalArgumentException before anything is
            // stored, and the message carries the length it got.
            if (daysOfWeek.length != 7) {
                throw new IllegalArgumentException("exists.length:" + daysOfWeek.length);
            }
            // Copies into a new int array, so later changes to the caller's boolean array do not
            // reach this plan.
            int[] days = new int[7];
            for (int i = 0; i < days.length; i++) {
                days[i] = daysOfWeek[i] ? 1 : 0;
            }
            this.weekday = days;
        }

        public String getStartTime() {
            return start_time;
        }

        public void setStartTime(String startTime) {
            this.start_time = startTime;
        }

        public String getKeepTime() {
            return keep_time;
        }

        public void setKeepTime(String keepTime) {
            this.keep_time = keepTime;
        }

        @Override
        public String toString() {
            return "SafeGuardPlan{" +
                    "plan_no=" + plan_no +
                    ", status=" + status +
                    ", weekday_count=" + weekday_count +
                    ", weekday=" + Arrays.toString(weekday) +
                    ", start_time='" + start_time + '\'' +
                    ", keep_time='" + keep_time + '\'' +
                    '}';
        }
    }
}
