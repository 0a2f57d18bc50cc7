/*
 * Keeps four TrafficMonitor objects for one id, at second, minute, hour and day granularity, and
 * passes every recorded sample to all of them. The position in the monitors list fixes the unit: 0
 * is second, 1 minute, 2 hour and 3 day. registerMonitor sets that order and both getters depend
 * on it. startMonitor runs a one-second RxJava interval that sends the formatted per-second figure
 * to the listener on the main thread and then clears all four monitors. stopMonitor cancels the
 * interval and clears them as well.
 */
package com.velravik.video.controller;

import android.content.Context;
import android.util.Log;

import com.velravik.video.controller.TrafficMonitor.Unit;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TrafficMonitorHelper {
    /**
     * Created once in the constructor. The order SECOND, MINUTE, HOUR, DAY is what getTrafficStat
     * and getTrafficStatNow index into.
     */
    private ArrayList<TrafficMonitor> monitors;
    private OnTrafficMonitorListener mOnTrafficListener;
    /**
     * Null while no interval is running; startMonitor only creates one when this is null.
     */
    private Subscription mSubscribe;

    private Context mCtx;
    private String mId;

    public static TrafficMonitorHelper newTrafficMonitorHelper(Context ctx, String id) {
        return new TrafficMonitorHelper(ctx, id);
    }

    public TrafficMonitorHelper(Context ctx, String id) {
        mCtx = ctx;
        mId = id;
        registerMonitor(id);
    }

    /**
     * If an interval is already running, this call only replaces the listener and does not restart
     * the timer. The listener is always given mId, the id from the constructor.
     */
    public void startMonitor(String id, OnTrafficMonitorListener listener){
        mOnTrafficListener = listener;
        if (mSubscribe == null){
            // The first tick comes after 1000 ms and then one every 1000 ms. observeOn moves each
            // tick to the main thread, so the listener may touch views.
            mSubscribe = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    if (mOnTrafficListener != null){
                                        // Reads the SECOND monitor; with the interval at one
                                        // second, a count of 2048 is reported as "2.00KB/s".
                                        mOnTrafficListener.onTrafficStatistics(mId,getPrettyTrafficStat(Unit.SECOND));
                                    }
                                    // Clears every monitor, including minute, hour and day, after
                                    // each report, so the next tick starts from reset counters.
                                    cleanTrafficStat();
                                }
                            },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // Only logged; after onError the interval emits no further
                                    // ticks.
                                    Log.e("TrafficMonitorHelper", "e:" + throwable.getMessage());
                                }
                            }
                    );
        }
    }

    public void stopMonitor(String id){
        // Cleared first, so a tick already queued on the main thread sees a null listener and
        // reports nothing.
        mOnTrafficListener = null;
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()){
            mSubscribe.unsubscribe();
        }
        // Reset to null so that a later startMonitor builds a fresh interval.
        mSubscribe = null;
        //清空流量监控
        if (monitors != null){
            for (TrafficMonitor m : monitors){
                m.cleanTrafficStat();
            }
        }
    }

    private void registerMonitor(String id) {
        monitors = new ArrayList<>();
        monitors.add(generateSecondMonitor(id));
        monitors.add(generateMinuteMonitor(id));
        monitors.add(generateHourMonitor(id));
        monitors.add(generateDayMonitor(id));
    }

    public void addTrafficStat(long nowTime, long blocks) {
        // The same nowTime and blocks go to each of the four monitors.
        for (TrafficMonitor m : monitors) {
            addTrafficStat(m, nowTime, blocks);
        }
    }

    public long getTrafficStat(Unit unit) {
        long stat = 0;
        // A null unit throws NullPointerException in the switch, and a unit outside these four
        // cases leaves stat at 0.
        switch (unit) {
            case SECOND:
                stat = monitors.get(0).getTrafficStat();
                break;
            case MINUTE:
                stat = monitors.get(1).getTrafficStat();
                break;
            case HOUR:
                stat = monitors.get(2).getTrafficStat();
                break;
            case DAY:
                stat = monitors.get(3).getTrafficStat();
                break;
        }
        return stat;
    }

    public long getTrafficStatNow(Unit unit) {
        long stat = 0;
        switch (unit) {
            case SECOND:
                stat = monitors.get(0).getTrafficStatNow();
                break;
            case MINUTE:
                stat = monitors.get(1).getTrafficStatNow();
                break;
            case HOUR:
                stat = monitors.get(2).getTrafficStatNow();
                break;
            case DAY:
                stat = monitors.get(3).getTrafficStatNow();
                break;
        }
        return stat;
    }

    //获取格式化后的流量
    public String getPrettyTrafficStat(Unit unit) {
        // The "/s" suffix is added whatever unit is passed, so a MINUTE figure is also labelled
        // per second.
        return sizeConverter(getTrafficStat(unit)) + "/" + "s";
    }

    public void cleanTrafficStat() {
        for (TrafficMonitor m : monitors) {
            m.cleanTrafficStat();
        }
    }

    /**
     * Divides by 1024 at each step. For example, 0 gives "0B", 512 gives "512.00B", 1536 gives
     * "1.50KB" and 3145728 gives "3.00MB". Because the pattern is "#.00", a value below 1 prints
     * with no leading zero, such as ".50KB".
     */
    public static String sizeConverter(long bytes) {
        DecimalFormat df = new DecimalFormat("#.00");
        String wrongSize = "0B";
        if (bytes == 0) {
            return wrongSize;
        }
        if (bytes < 1024) {
            wrongSize = df.format((double) bytes) + "B";
        } else if (bytes < 1048576) {
            wrongSize = df.format((double) bytes / 1024) + "KB";
        } else if (bytes < 1073741824) {
            wrongSize = df.format((double) bytes / 1048576) + "MB";
        } else {
            wrongSize = df.format((double) bytes / 1073741824) + "GB";
        }
        return wrongSize;
    }

    private void addTrafficStat(TrafficMonitor monitor, long nowTime, long blocks) {
        monitor.addTrafficStat(nowTime, blocks);
    }

    public TrafficMonitor generateSecondMonitor(String id) {
        return TrafficMonitor.get(id, Unit.SECOND);
    }

    public TrafficMonitor generateMinuteMonitor(String id) {
        return TrafficMonitor.get(id, Unit.MINUTE);
    }

    public TrafficMonitor generateHourMonitor(String id) {
        return TrafficMonitor.get(id, Unit.HOUR);
    }

    public TrafficMonitor generateDayMonitor(String id) {
        return TrafficMonitor.get(id, Unit.DAY);
    }

    /**
     * Receives the id and the string built by getPrettyTrafficStat, on the main thread.
     */
    public interface OnTrafficMonitorListener {
        void onTrafficStatistics(String id,String statistic);
    }
}
