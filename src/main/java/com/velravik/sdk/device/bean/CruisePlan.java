/*
 * Describes a device's cruise plan: a plan number, the weekdays it applies to, a daily start and
 * end time as text, and an optional cruise interval in seconds. The week array and week_count are
 * stored independently, so nothing here keeps the count equal to the array length.
 * has_cruise_interval tells whether cruise_interval was supplied.
 */
package com.velravik.sdk.device.bean;

import java.util.Arrays;

public class CruisePlan {

    //计划号码 1 为平放巡游；2 为竖放巡游
    int   plan_no;
    //超过 2^7 字节会被设备忽略
    int   week_count;
    //最后一个为 0，表示“0点～0点” 7个为 0～24的值，表示“0点～24点”
    int[] week;
    //巡航时间段 6:00:00 格式
    String start_time;
    /**
     * Uses the same time text as start_time, such as 6:00:00; no parsing or ordering check is
     * made.
     */
    String end_time;

    //巡航间隔，当 has_cruise_interval 为真时，该字段有意义。单位秒数
    boolean  has_cruise_interval;
    int      cruise_interval;

    public int getPlan_no() {
        return plan_no;
    }

    public void setPlan_no(int plan_no) {
        this.plan_no = plan_no;
    }

    public int getWeek_count() {
        return week_count;
    }

    public void setWeek_count(int week_count) {
        this.week_count = week_count;
    }

    /**
     * Returns the stored array itself, so changing its elements changes this plan.
     */
    public int[] getWeek() {
        return week;
    }

    public void setWeek(int[] week) {
        this.week = week;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public boolean isHas_cruise_interval() {
        return has_cruise_interval;
    }

    public void setHas_cruise_interval(boolean has_cruise_interval) {
        this.has_cruise_interval = has_cruise_interval;
    }

    public int getCruise_interval() {
        return cruise_interval;
    }

    public void setCruise_interval(int cruise_interval) {
        this.cruise_interval = cruise_interval;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the week contents, for example [1, 2, 3], or "null" when no array
        // is set.
        return "CruisePlan{" +
                "plan_no=" + plan_no +
                ", week_count=" + week_count +
                ", week=" + Arrays.toString(week) +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", has_cruise_interval=" + has_cruise_interval +
                ", cruise_interval=" + cruise_interval +
                '}';
    }
}
