/*
 * Flattens a RecordPlan into the fields a record-plan command carries and rebuilds one on demand.
 * setRecordPlan copies the record number, open flag, start and end times and weekday list, turning
 * each Weekday into its int value and counting them; getRecordPlan does the reverse into a fresh
 * RecordPlan on every call. The field accessors are private, so outside code goes through
 * RecordPlan plus the public ch_no accessors, and ch_no is never part of the plan.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.sdk.device.service.BaseCmdRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SetRecordPlanRequest extends BaseCmdRequest {

    int ch_no;
    int record_no;
    /**
     * Set by setWeek to the list size, duplicates included; no other code updates it.
     */
    int week_count;
    int[] week;
    String start_time;
    String end_time;
    boolean status_open;

    @Override
    public boolean checkNull() {
        if(start_time == null
                || end_time == null
                || week == null){
            return true;
        }
        return false;
    }


    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    private int getRecord_no() {
        return record_no;
    }

    private void setRecord_no(int record_no) {
        this.record_no = record_no;
    }

    /**
     * Maps each stored int back through Weekday.getWeekday and keeps only the first occurrence of
     * each result in array order, so a stored array {2, 2, 5} yields a two-element list; a null
     * array yields an empty list.
     */
    private List<Weekday> getWeek() {
        List<Weekday> weekdays = new ArrayList<>();
        if (week != null) {
            for (int i = 0; i < week.length; i++) {
                Weekday weekday = Weekday.getWeekday(week[i]);
                if (!weekdays.contains(weekday)) {
                    weekdays.add(weekday);
                }
            }
        }
        return weekdays;
    }

    private void setWeek(List<Weekday> weekdays) {
        // A null list leaves week and week_count as they were, so checkNull keeps returning true
        // if no week was ever stored.
        if (weekdays != null) {
            this.week_count = weekdays.size();
            week = new int[this.week_count];
            for (int i = 0; i < week_count; i++) {
                week[i] = weekdays.get(i).getDayValue();
            }
        }
    }

    private String getStart_time() {
        return start_time;
    }

    private void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    private String getEnd_time() {
        return end_time;
    }

    private void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    private boolean isStatus_open() {
        return status_open;
    }

    private void setStatus_open(boolean status_open) {
        this.status_open = status_open;
    }

    /**
     * Dereferences recordPlan directly, so null throws NullPointerException; ch_no is left
     * untouched.
     */
    public void setRecordPlan(RecordPlan recordPlan) {
        setRecord_no(recordPlan.getRecord_no());
        setStatus_open(recordPlan.isStatus_open());
        setStart_time(recordPlan.getStart_time());
        setEnd_time(recordPlan.getEnd_time());
        setWeek(recordPlan.getWeek());
    }

    public RecordPlan getRecordPlan() {
        RecordPlan recordPlan = new RecordPlan();
        recordPlan.setRecord_no(getRecord_no());
        recordPlan.setWeek(getWeek());
        recordPlan.setStart_time(getStart_time());
        recordPlan.setEnd_time(getEnd_time());
        recordPlan.setStatus_open(isStatus_open());
        return recordPlan;
    }

    @Override
    public String toString() {
        return "SetRecordPlanRequest{" +
                "ch_no=" + ch_no +
                ", record_no=" + record_no +
                ", week_count=" + week_count +
                ", week=" + Arrays.toString(week) +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", status_open=" + status_open +
                '}';
    }
}
