/*
 * Static helpers for the calendar list: they turn Calendar weekday and month fields into localized
 * names from string resources, list every day in a range, and find the start of a day. The two
 * name lookups are what the adapter's holder calls when binding each date. The methods keep no
 * state between calls.
 */
package com.velravik.video.player.category.cloud_sd.new_calendar;

import android.content.Context;
import android.content.res.Resources;

import com.velravik.superapp.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TimeDateUtils {


    /**
     * week must be a Calendar.DAY_OF_WEEK value, SUNDAY (1) to SATURDAY (7); any other value
     * throws IllegalArgumentException. The name comes from the context's resources, so it follows
     * the current locale.
     */
    public static String getWeekDesc(Context context, int week) {
        String ret = "";
        Resources res = context.getResources();
        switch (week) {
            case Calendar.MONDAY:
                ret = res.getString(R.string.calendar_monday);
                break;
            case Calendar.TUESDAY:
                ret = res.getString(R.string.calendar_tuesday);
                break;
            case Calendar.WEDNESDAY:
                ret = res.getString(R.string.calendar_wednesday);
                break;
            case Calendar.THURSDAY:
                ret = res.getString(R.string.calendar_thursday);
                break;
            case Calendar.FRIDAY:
                ret = res.getString(R.string.calendar_friday);
                break;
            case Calendar.SATURDAY:
                ret = res.getString(R.string.calendar_saturday);
                break;
            case Calendar.SUNDAY:
                ret = res.getString(R.string.calendar_sunday);
                break;
            default:
                throw new IllegalArgumentException("week(1-7):" + week);
        }
        return ret;
    }

    /**
     * month is zero-based as in Calendar.MONTH: JANUARY is 0 and DECEMBER is 11, so 1 gives the
     * February string. Any other value throws IllegalArgumentException.
     */
    public static String getMonthDesc(Context context, int month) {
        String ret = "";
        Resources res = context.getResources();
        switch (month) {
            case Calendar.JANUARY:
                ret = res.getString(R.string.calendar_january);
                break;
            case Calendar.FEBRUARY:
                ret = res.getString(R.string.calendar_february);
                break;
            case Calendar.MARCH:
                ret = res.getString(R.string.calendar_march);
                break;
            case Calendar.APRIL:
                ret = res.getString(R.string.calendar_april);
                break;
            case Calendar.MAY:
                ret = res.getString(R.string.calendar_may);
                break;
            case Calendar.JUNE:
                ret = res.getString(R.string.calendar_june);
                break;
            case Calendar.JULY:
                ret = res.getString(R.string.calendar_july);
                break;
            case Calendar.AUGUST:
                ret = res.getString(R.string.calendar_august);
                break;
            case Calendar.SEPTEMBER:
                ret = res.getString(R.string.calendar_september);
                break;
            case Calendar.OCTOBER:
                ret = res.getString(R.string.calendar_october);
                break;
            case Calendar.NOVEMBER:
                ret = res.getString(R.string.calendar_november);
                break;
            case Calendar.DECEMBER:
                ret = res.getString(R.string.calendar_december);
                break;
            default:
                throw new IllegalArgumentException("month(0-11):" + month);
        }
        return ret;
    }

    /**
     * 返回指定日期之间的每一天
     *
     */
    public static List<Date> getDaysBetweenDates(Date start, Date end) {
        // Steps one day at a time from start, keeping its time of day, and keeps each moment that
        // is not after end. Example: start at 10:00 on the 1st and end at 09:00 on the 3rd gives
        // the 1st and the 2nd, because 10:00 on the 3rd is past end. A start after end gives an
        // empty list.
        List<Date> dates = new ArrayList<>();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(start);
        while (calendar.getTimeInMillis() <= end.getTime()) {
            // getTime builds a new Date each time, so the entries do not share state with the
            // calendar or with each other.
            Date result = calendar.getTime();
            dates.add(result);
            // add, unlike roll, carries over month and year boundaries, so the 31st steps to the
            // 1st of the next month.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    /**
     * 返回指定日期之间的每一天
     */
    public static List<Calendar> getDaysBetweenDates(Calendar start, Calendar end) {
        List<Calendar> dates = new ArrayList<>();
        // newCalendar is the caller's start object rather than a copy, so each step advances start
        // itself; after the loop it lies one day past the last entry, or is unchanged if start was
        // after end.
        Calendar newCalendar = start;
        while (newCalendar.getTimeInMillis() <= end.getTimeInMillis()) {
            // Each entry is a clone, a snapshot taken before the next add moves the shared
            // calendar.
            Calendar temp = (Calendar) newCalendar.clone();
            dates.add(temp);
            newCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    /**
     * Reads the hour, minute, second and millisecond fields of time in the default time zone and
     * subtracts them from time. Example: 14:30:15.250 local gives 14 h, 30 min, 15 s and 250 ms to
     * remove, which leaves 00:00:00.000 of the same day.
     */
    public static long getZeroMomentOfThisDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        int mills = calendar.get(Calendar.MILLISECOND);
        return time - TimeUnit.HOURS.toMillis(hour) - TimeUnit.MINUTES.toMillis(minute)
                - TimeUnit.SECONDS.toMillis(second) - mills;
    }
}
