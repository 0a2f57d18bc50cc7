/*
 * Serializable record of one arming schedule entry: an entry number, a set of weekdays, start and
 * end time strings, and an on/off flag. Weekdays are stored as an int array and exposed as Weekday
 * objects. getWeek builds a Weekday list with Weekday.getWeekday, and setWeek turns a list back
 * into day values and resets week_count to match. copy builds a new plan through these setters, so
 * the copy gets its own array. equals compares every field and compares the array by content.
 */
package com.velravik.video.settings.safeguard.model;

import com.velravik.sdk.device.constant.Weekday;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description : 安全防护计划的数据类
 */
public class GuardPlan implements Serializable {
    int plan_num;//当前条目id
    /**
     * Kept equal to week.length by setWeek, and compared in equals.
     */
    int week_count;//星期数，和week字段长度一致
    int[] week;//计划所定义的星期值
    String end_time;//结束时间
    String start_time;//开始时间
    boolean status_open;//当前计划是否开启

    public int getPlan_num() {
        return plan_num;
    }

    public void setPlan_num(int plan_num) {
        this.plan_num = plan_num;
    }

    public int getWeek_count() {
        return week_count;
    }

    public void setWeek_count(int week_count) {
        this.week_count = week_count;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    /**
     * Builds a new list on each call; a null array yields an empty list.
     */
    public List<Weekday> getWeek() {
        List<Weekday> result = new ArrayList<>();
        if (week != null) {
            for (int i = 0; i < week.length; i++) {
                result.add(Weekday.getWeekday(week[i]));
            }
        }
        return result;
    }

    /**
     * A null list leaves both week and week_count unchanged. For example, a two-day list sets
     * week_count to 2 and stores the two days' values in order.
     */
    public void setWeek(List<Weekday> week) {
        if (week != null) {
            this.week_count = week.size();
            this.week = new int[this.week_count];
            for (int i = 0; i < this.week_count; i++) {
                this.week[i] = week.get(i).getDayValue();
            }
        }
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

    /**
     * week_count is not copied directly; setWeek recomputes it from the list returned by getWeek.
     */
    public GuardPlan copy(){
        GuardPlan copy = new GuardPlan();
        copy.setPlan_num(getPlan_num());
        copy.setWeek(getWeek());
        copy.setStatus_open(isStatus_open());
        copy.setStart_time(getStart_time());
        copy.setEnd_time(getEnd_time());
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GuardPlan that = (GuardPlan) o;

        if (plan_num != that.plan_num) return false;
        if (week_count != that.week_count) return false;
        if (status_open != that.status_open) return false;
        if (!Arrays.equals(week, that.week)) return false;
        // Time strings are compared null-safely, so two null times count as equal.
        if (start_time != null ? !start_time.equals(that.start_time) : that.start_time != null)
            return false;
        return end_time != null ? end_time.equals(that.end_time) : that.end_time == null;

    }

}
