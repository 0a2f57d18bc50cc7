/*
 * Carries one time slice of a week plan as plain fields with getters and setters. checkNull from
 * CheckNullAble reports it incomplete when start_time, end_time or week is null. week_count is set
 * on its own through setWeek_count, so nothing here keeps it in step with the length of week.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.util.CheckNullAble;

import java.util.Arrays;

/**
 * One time slice of a week plan (SINGLE_TIME_PLAN): status 1 in use, 0 not; week holds the day
 * numbers and week_count their number.
 */
public class SingleTimePlan implements CheckNullAble {

    int plan_no;
    int status;
    String start_time;
    String end_time;
    int week_count;
    /**
     * setWeek stores the caller's array reference, so later changes the caller makes to that array
     * show up in this plan.
     */
    int[] week;

    /**
     * True when a time or the week days are missing.
     */
    @Override
    public boolean checkNull() {
        // Only the references are checked: an empty week array or a status of 0 still passes, and
        // plan_no and week_count are never looked at.
        return start_time == null || end_time == null || week == null;
    }

    public void setPlan_no(int plan_no) {
        this.plan_no = plan_no;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public int[] getWeek() {
        return week;
    }

    public void setWeek(int[] week) {
        this.week = week;
    }

    public void setWeek_count(int week_count) {
        this.week_count = week_count;
    }

    @Override
    public String toString() {
        return "SingleTimePlan{" +
                "plan_no=" + plan_no +
                ", status=" + status +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", week_count=" + week_count +
                ", week=" + Arrays.toString(week) +
                '}';
    }
}
