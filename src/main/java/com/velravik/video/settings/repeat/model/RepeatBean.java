package com.velravik.video.settings.repeat.model;

import android.content.Context;

import com.velravik.sdk.device.constant.Weekday;
import com.velravik.superapp.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import app.VelravikApplication;

/**
 * The weekdays a plan repeats on; no day means once. Two beans are equal when they hold the same days.
 */
public class RepeatBean implements Serializable {

    /**
     * Never null, because setWeek swaps null for an empty list.
     */
    private List<Weekday> week = new ArrayList<>();

    public RepeatBean() {
    }

    public RepeatBean(List<Weekday> week) {
        setWeek(week);
    }

    /**
     * No days means once.
     */
    public static RepeatBean once() {
        return new RepeatBean();
    }

    /**
     * All seven days, Monday first.
     */
    public static RepeatBean everyday() {
        List<Weekday> week = new ArrayList<>();
        // Relies on day values running without gaps from Monday to Sunday. Each value is turned
        // back into its Weekday.
        for (int day = Weekday.Monday.getDayValue(); day <= Weekday.Sunday.getDayValue(); day++) {
            week.add(Weekday.getWeekday(day));
        }
        return new RepeatBean(week);
    }

    public List<Weekday> getWeek() {
        // Returns the bean's own list. Changing it changes this bean's equals and hashCode.
        return week;
    }

    /**
     * Keeps a copy, so later changes to the caller's list do not reach this bean.
     */
    public void setWeek(List<Weekday> week) {
        this.week = week == null ? new ArrayList<Weekday>() : new ArrayList<>(week);
    }

    public String getRepeatString() {
        return getRepeatString(VelravikApplication.get(), week);
    }

    /**
     * "Once", "Every day" (the labels of the repeat plan list) or the short names of the days.
     */
    public static String getRepeatString(Context context, List<Weekday> week) {
        String[] plans = context.getResources().getStringArray(R.array.repeat_plan);
        if (Weekday.isOnce(week)) {
            return plans[0];
        }
        // Compared as sets, so order and repeats are ignored. Sunday through Saturday still gives
        // "Every day".
        if (new HashSet<>(week).equals(new HashSet<>(everyday().getWeek()))) {
            return plans[1];
        }
        // Short names follow the list's own order, for example "Mon Wed".
        return join(week, "EEE");
    }

    /**
     * Full names of the days in the phone's language, as SimpleDateFormat "EEEE" writes them.
     */
    public static String getWeekString(Context context, List<Weekday> week) {
        // A null list gives "".
        return week == null ? "" : join(week, "EEEE");
    }

    public static String getWeekName(Context context, Weekday weekday) {
        return format(weekday, "EEEE");
    }

    private static String join(List<Weekday> week, String pattern) {
        StringBuilder builder = new StringBuilder();
        for (Weekday weekday : week) {
            String name = format(weekday, pattern);
            // Null and None entries are skipped, so no extra spaces appear.
            if (name.isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(name);
        }
        return builder.toString();
    }

    /**
     * Weekday Monday (1) ... Sunday (7) maps to Calendar MONDAY ... SUNDAY; None gives "".
     */
    private static String format(Weekday weekday, String pattern) {
        if (weekday == null || weekday == Weekday.None) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        // For example, Monday 1 gives 1 % 7 + 1 = 2 = Calendar.MONDAY, and Sunday 7 gives 0 + 1 =
        // 1 = Calendar.SUNDAY.
        calendar.set(Calendar.DAY_OF_WEEK, weekday.getDayValue() % 7 + 1);
        // Names follow the default locale at the time of the call.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    @Override
    public boolean equals(Object o) {
        // Set comparison means [Mon, Tue] equals [Tue, Mon, Mon].
        return o instanceof RepeatBean && new HashSet<>(week).equals(new HashSet<>(((RepeatBean) o).week));
    }

    @Override
    public int hashCode() {
        // Hashes the same set that equals compares, which keeps the two consistent.
        return new HashSet<>(week).hashCode();
    }
}
