package com.velravik.video.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time helpers over milliseconds in the phone's time zone. Months are zero-based, as in Calendar.
 * DateTimeUtils (here and in localfile) are the same helpers under the other names.
 */
public class DateTimeUtil {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String getTimeString(long timeMillis, String pattern) {
        return getDateTime(timeMillis, pattern, null);
    }

    public static String getTimeStringDefaultPattern(long timeMillis) {
        return getTimeString(timeMillis, DEFAULT_PATTERN);
    }

    /**
     * Formats in the given zone; null means the phone's zone.
     */
    public static String getDateTime(long timeMillis, String pattern, TimeZone timeZone) {
        // A new formatter per call, since SimpleDateFormat must not be shared between threads.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        if (timeZone != null) {
            format.setTimeZone(timeZone);
        }
        return format.format(new Date(timeMillis));
    }

    public static long getTimeMillis(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the milliseconds and other fields; otherwise the current time's
        // milliseconds would leak into the result.
        calendar.clear();
        // Month 0 is January; out-of-range values roll over, e.g. month 12 becomes January of the
        // next year.
        calendar.set(year, month, day, hour, minute, second);
        return calendar.getTimeInMillis();
    }

    /**
     * Start of the given day in milliseconds.
     */
    public static long formatDate(int year, int month, int day) {
        return getTimeMillis(year, month, day, 0, 0, 0);
    }

    public static int getYear(long timeMillis) {
        return get(timeMillis, Calendar.YEAR);
    }

    public static int getMonth(long timeMillis) {
        return get(timeMillis, Calendar.MONTH);
    }

    public static int getDayOfMonth(long timeMillis) {
        return get(timeMillis, Calendar.DAY_OF_MONTH);
    }

    public static int getHour(long timeMillis) {
        // 0 to 23.
        return get(timeMillis, Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(long timeMillis) {
        return get(timeMillis, Calendar.MINUTE);
    }

    /**
     * Weekday name of date (today when null) in the language of the app's resources.
     */
    public static String getWeekOfDate(Context context, Date date) {
        // Uses the resources' locale, which may differ from the Locale.getDefault() used elsewhere
        // in this class.
        Locale locale = context.getResources().getConfiguration().locale;
        return new SimpleDateFormat("EEEE", locale).format(date == null ? new Date() : date);
    }

    private static int get(long timeMillis, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar.get(field);
    }
}
