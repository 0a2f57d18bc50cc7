/*
 * Relays interface timings that arrive ready-made in broadcasts to AnalysisService and measures
 * nothing itself: the category, type, tag and time extras are read and forwarded unchanged.
 */
package com.galnovel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 平台接口耗时统计中心
 */
public class InterfaceAnalysisCenter extends BroadcastReceiver {
    public static final String ACTION_PLATFORM_INTERFACE = "com.velravik.video.sdk.intent.Interface_Time_Analytics";

    private static final String EXTRA_CATEGORY = "category";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_TIME = "time";
    private static final String EXTRA_TAG = "tag";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_PLATFORM_INTERFACE)) {
            String category = intent.getStringExtra(EXTRA_CATEGORY);
            String action = intent.getStringExtra(EXTRA_TYPE);
            String tag = intent.getStringExtra(EXTRA_TAG);
            // A missing time extra is forwarded as -1, and nothing filters it out.
            long time = intent.getLongExtra(EXTRA_TIME, -1);
            reportEventTime(category, action, tag, time);
        }
    }

    private void reportEventTime(String category, String action, String tag, long time) {
        // Unlike the other centers, this call passes the tag before the time.
        AnalysisService.collectEventTime(category, action, tag, time);
    }
}
