/*
 * Keeps four TrafficMonitor instances, for second, minute, hour and day windows, and feeds every
 * sample to all four. Queries pick a monitor by list position, so the order used in
 * registerMonitor must match the indexes 0 to 3 in the two switch statements. sizeConverter turns
 * a byte count into a two-decimal string in B, KB, MB or GB, and getPrettyTrafficStat applies it
 * to the last closed window of a unit.
 */
package com.bd.update.utils;

import android.content.Context;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class TrafficMonitorHelper {

    private Context mCtx;

    private String id;

    /**
     * 统计单位: seconds, minutes, hours, days
     */
    private ArrayList<TrafficMonitor> monitors;

    public static TrafficMonitorHelper newTrafficMonitorHelper(Context ctx, String id) {
        return new TrafficMonitorHelper(ctx, id);
    }

    public TrafficMonitorHelper(Context ctx, String id) {
        this.mCtx = ctx;
        this.id = id;
        registerMonitor(this.id);
    }

    /**
     * Builds a new list on each call; the add order fixes the indexes that getTrafficStat and
     * getTrafficStatNow rely on.
     */
    private void registerMonitor(String id) {
        monitors = new ArrayList<TrafficMonitor>();
        monitors.add(generateSecondMonitor(id));
        monitors.add(generateMinuteMonitor(id));
        monitors.add(generateHourMonitor(id));
        monitors.add(generateDayMonitor(id));
    }

    /**
     * One sample updates each window length at once, so each monitor decides on its own whether
     * its window has closed.
     */
    public void addTrafficStat(long timeMillis, long size) {
        for (TrafficMonitor mon : monitors) {
            this.addTrafficStat(mon, timeMillis, size);
        }
    }

    /**
     * MILLIS_SECOND has no monitor in the list and reaches the default branch, giving 0.
     */
    public long getTrafficStat(TrafficMonitor.Unit unit) {
        long size = 0l;
        switch (unit) {
            case SECOND:
                size = monitors.get(0).getTrafficStat();
                break;
            case MINUTE:
                size = monitors.get(1).getTrafficStat();
                break;
            case HOUR:
                size = monitors.get(2).getTrafficStat();
                break;
            case DAY:
                size = monitors.get(3).getTrafficStat();
                break;
            default:
                size = 0l;
        }
        return size;
    }

    /**
     * Returns the running total of the open window instead of the last closed one; MILLIS_SECOND
     * again yields 0.
     */
    public long getTrafficStatNow(TrafficMonitor.Unit unit) {
        long size = 0l;
        switch (unit) {
            case SECOND:
                size = monitors.get(0).getTrafficStatNow();
                break;
            case MINUTE:
                size = monitors.get(1).getTrafficStatNow();
                break;
            case HOUR:
                size = monitors.get(2).getTrafficStatNow();
                break;
            case DAY:
                size = monitors.get(3).getTrafficStatNow();
                break;
            default:
                size = 0l;
        }
        return size;
    }

    public String getPrettyTrafficStat(TrafficMonitor.Unit unit) {
        long trafficStat = getTrafficStat(unit);
        return sizeConverter(trafficStat);
    }

    /**
     * Each branch divides by the unit just below its upper bound, so the printed number is at
     * least 1 for positive input: 500 gives "500.00B" and 1536 gives 1536/1024 = 1.5, printed
     * "1.50KB". Zero skips the formatter and returns the preset "0B", since the "#.00" pattern
     * would print ".00". Negative sizes fall into the bytes branch.
     */
    public static String sizeConverter(long size) {

        String sSize = "0B";
        DecimalFormat df = new DecimalFormat("#.00");
        if (size != 0) {
            if (size < 1024) {
                sSize = df.format((double)size) + "B";
            } else if (size < 1024 * 1024) {
                sSize = df.format((double)size / 1024) + "KB";
            } else if (size < 1024 * 1024 * 1024) {
                sSize = df.format((double)size / (1024 * 1024)) + "MB";
            } else {
                sSize = df.format((double)size / (1024 * 1024 * 1024)) + "GB";
            }
        }
        return sSize;
    }

    private void addTrafficStat(TrafficMonitor monitor, long timeMillis, long size) {
        monitor.addTrafficStat(timeMillis, size);
    }

    /**
     * Each generate method builds a fresh, independent monitor; nothing is cached by id.
     */
    public TrafficMonitor generateSecondMonitor(String id) {
        return TrafficMonitor.get(id, TrafficMonitor.Unit.SECOND);
    }

    public TrafficMonitor generateMinuteMonitor(String id) {
        return TrafficMonitor.get(id, TrafficMonitor.Unit.MINUTE);
    }

    public TrafficMonitor generateHourMonitor(String id) {
        return TrafficMonitor.get(id, TrafficMonitor.Unit.HOUR);
    }

    public TrafficMonitor generateDayMonitor(String id) {
        return TrafficMonitor.get(id, TrafficMonitor.Unit.DAY);
    }

}
