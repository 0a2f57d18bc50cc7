/*
 * Describes a numbered weekly schedule: an on/off status kept as 1 or 0, one flag per weekday
 * stored as an int array, and a start time and event keep time held as strings. Callers pass
 * booleans, and the accessors convert them to and from the stored ints.
 */
package com.velravik.sdk.platform.entity.v5;

import java.util.Arrays;

public class SafeGuardPlan
{
    private int plan_no;
    /**
     * 1开启 0关闭
     */
    private int status;
    private int weekday_count;
    /**
     * 由一个长度为7的数组组成，表示7天分别是否有计划，1有，0无。
     */
    private int[] weekday;
    private String start_time;
    /**
     * 事件保留时长
     */
    private String keep_time;
    /**
     * 时区
     */
    private String time_zone = "";

    public SafeGuardPlan()
    {
    }

    /**
     * setDays runs before setPlanExistOfDays. A length other than 7 still throws from the second
     * call, so no plan is created.
     */
    public SafeGuardPlan(int planNo, boolean open, boolean[] planExistOfWeek, String startTime, String keepTime)
    {
        setPlanNo(planNo);
        setOpenStatus(open);
        setDays(planExistOfWeek.length);
        setPlanExistOfDays(planExistOfWeek);
        setStartTime(startTime);
        setKeepTime(keepTime);
    }

    public int getPlanNo()
    {
        return plan_no;
    }

    public void setPlanNo(int planNo)
    {
        this.plan_no = planNo;
    }

    /**
     * Any nonzero status reads as open.
     */
    public boolean getOpenStatus()
    {
        return status != 0;
    }

    public void setOpenStatus(boolean open)
    {
        status = open ? 1 : 0;
    }

    public int getDays()
    {
        return weekday_count;
    }

    public void setDays(int days)
    {
        this.weekday_count = days;
    }

    /**
     * Builds booleans from the first weekday_count entries, so the count must not exceed the
     * length of weekday. After the default constructor the count is 0, and an empty array is
     * returned.
     */
    public boolean[] getPlanExistOfDays()
    {
        boolean[] exists = new boolean[weekday_count];
        for(int i = 0 ; i < weekday_count ; i++)
        {
            exists[i] = weekday[i] != 0;
        }
        return exists;
    }

    public void setPlanExistOfDays(boolean[] exists)
    {
        // Only a 7-element array is accepted. For example,
        // {true,false,false,false,false,false,true} is stored as [1,0,0,0,0,0,1]. weekday_count is
        // not changed here.
        if(exists.length != 7)
        {
            throw new IllegalArgumentException("exists.length:" + exists.length);
        }
        int[] data = new int[7];
        for(int i = 0 ; i < 7 ; i++)
        {
            data[i] = exists[i] ? 1 : 0;
        }
        this.weekday = data;
    }



    public String getStartTime()
    {
        return start_time;
    }

    public void setStartTime(String startTime)
    {
        this.start_time = startTime;
    }

    public String getKeepTime()
    {
        return keep_time;
    }

    public void setKeepTime(String keepTime)
    {
        this.keep_time = keepTime;
    }

    @Override
    public String toString()
    {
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
