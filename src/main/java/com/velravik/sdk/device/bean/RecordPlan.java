/*
 * Models one recording schedule: a plan number, a set of weekdays kept internally as int day
 * values, start and end time strings and an on/off status. Weekdays cross the boundary as Weekday
 * lists and are converted to and from the int array in getWeek and setWeek, which also keep
 * week_count equal to the array length. copy rebuilds a plan through those accessors, and equals
 * and hashCode compare all six fields so plans can be matched or used as keys.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.Weekday;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecordPlan implements Serializable{
    int record_no;
    int week_count;
    int[] week;
    String start_time;
    String end_time;
    boolean status_open;

    public int getRecord_no() {
        return record_no;
    }

    public void setRecord_no(int record_no) {
        this.record_no = record_no;
    }

    public int getWeek_count() {
        return week_count;
    }

    /**
     * Builds a new list on each call, converting every stored int through Weekday.getWeekday; a
     * null array gives an empty list.
     */
    public List<Weekday> getWeek() {
        List<Weekday> weeks = new ArrayList<Weekday>();
        if(week != null) {
            for(int i = 0 ; i < week.length ; i++) {
                weeks.add(Weekday.getWeekday(week[i]));
            }
        }
        return weeks;
    }

    /**
     * A null list leaves week and week_count unchanged; otherwise a new array replaces the old one
     * and week_count takes the list size.
     */
    public void setWeek(List<Weekday> weeks) {
        if(weeks != null) {
            week_count = weeks.size();
            week = new int[week_count];
            for(int i = 0 ; i < week_count ;i++) {
                week[i] = weeks.get(i).getDayValue();
            }
        }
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

    public boolean isStatus_open() {
        return status_open;
    }

    public void setStatus_open(boolean status_open) {
        this.status_open = status_open;
    }

    @Override
    public String toString() {
        return "RecordPlan{" +
                "record_no=" + record_no +
                ", week_count=" + week_count +
                ", week=" + Arrays.toString(week) +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", status_open=" + status_open +
                '}';
    }

    public RecordPlan copy() {
        RecordPlan recordPlan = new RecordPlan();
        recordPlan.setRecord_no(this.getRecord_no());
        // The week round-trips through Weekday, so the copy gets its own array; with no stored
        // array it gets a zero-length one and week_count 0.
        recordPlan.setWeek(this.getWeek());
        recordPlan.setStatus_open(this.isStatus_open());
        recordPlan.setStart_time(this.getStart_time());
        recordPlan.setEnd_time(this.getEnd_time());
        return recordPlan;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RecordPlan that = (RecordPlan) o;

        if (record_no != that.record_no) return false;
        if (week_count != that.week_count) return false;
        if (status_open != that.status_open) return false;
        if (!Arrays.equals(week, that.week)) return false;
        if (start_time != null ? !start_time.equals(that.start_time) : that.start_time != null)
            return false;
        return end_time != null ? end_time.equals(that.end_time) : that.end_time == null;

    }

    /**
     * Example: record_no 1 with everything else empty, false or null gives 1, 31, 961, 29791,
     * 923521 and finally 28629151.
     */
    @Override
    public int hashCode() {
        int result = record_no;
        result = 31 * result + week_count;
        result = 31 * result + Arrays.hashCode(week);
        result = 31 * result + (start_time != null ? start_time.hashCode() : 0);
        result = 31 * result + (end_time != null ? end_time.hashCode() : 0);
        result = 31 * result + (status_open ? 1 : 0);
        return result;
    }
}
