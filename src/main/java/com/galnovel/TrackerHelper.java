/*
 * Lazy singleton that wraps a Google Analytics Tracker and sends screen views, events and timings.
 * The tracker is created on first use by any send method or by getTracker, from the application
 * object. That object must therefore be available before the first call.
 */
package com.galnovel;

import android.content.Context;
import android.text.TextUtils;

import app.VelravikApplication;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * 嵌入Google analysis 的工具类
 */
public class TrackerHelper {
    private Context mContext;
    private Tracker mTracker;    // 统计工具
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile TrackerHelper helper;
    private static final String TRACKER_ID_VELRAVIK_APP = "UA-XXXXXXXX-X";

    private TrackerHelper() {}

    /**
     * Checks once without locking, then again under the class lock, so two threads cannot both
     * create an instance.
     */
    public static TrackerHelper getInstance() {
        if (helper == null) {
            synchronized (TrackerHelper.class) {
                if (helper == null) {
                    helper = new TrackerHelper();
                }
            }
        }
        return helper;
    }

    public void traceScreen(String appPageName) {
        initIfNotExistTracker();

        mTracker.setScreenName(appPageName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void traceEvent(String category, String action) {
        initIfNotExistTracker();

        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        builder.setCategory(category);
        builder.setAction(action);
        mTracker.send(builder.build());
    }

    /**
     * Same as the two-argument form, but also attaches a label.
     */
    public void traceEvent(String category, String action, String label) {
        initIfNotExistTracker();

        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        builder.setCategory(category);
        builder.setAction(action);
        builder.setLabel(label);
        mTracker.send(builder.build());
    }

    /**
     * Sends a timing hit with eventName as the variable and timeDiff as the value. The label is
     * set only for a non-empty desc, so null and "" both leave it unset.
     */
    public void traceEventTime(String category, String eventName, long timeDiff, String desc) {
        initIfNotExistTracker();

        HitBuilders.TimingBuilder builder = new HitBuilders.TimingBuilder();
        builder.setCategory(category);
        builder.setVariable(eventName);
        builder.setValue(timeDiff);
        if (!TextUtils.isEmpty(desc)) {
            builder.setLabel(desc);
        }
        mTracker.send(builder.build());
    }

    /**
     * Creates the tracker only when none exists yet, so repeated calls reuse the same tracker.
     */
    private void initIfNotExistTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(VelravikApplication.get()).newTracker(TRACKER_ID_VELRAVIK_APP);
        }
    }

    public Tracker getTracker() {
        initIfNotExistTracker();
        return mTracker;
    }
}
