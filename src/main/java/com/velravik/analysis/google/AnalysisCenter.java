package com.velravik.analysis.google;

import android.content.Context;
import android.content.Intent;

import com.velravik.sdk.utils.ContextUtil;

/**
 * The SDK's side of the interface timing analytics: each report goes to the app as a broadcast
 * that com.galnovel.InterfaceAnalysisCenter hands to Google Analytics.
 */
public class AnalysisCenter {
    public static final String ACTION_PLATFORM_INTERFACE = "com.velravik.video.sdk.intent.Interface_Time_Analytics";

    private static final String EXTRA_CATEGORY = "category";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_TIME = "time";
    private static final String EXTRA_TAG = "tag";

    /**
     * @param category what was timed, e.g. "dns_parse"
     * @param type     result code, sent as text
     * @param tag      description
     * @param time     milliseconds taken, -1 when unknown
     */
    public static void reportInterfaceTime(String category, int type, String tag, long time) {
        Context context = ContextUtil.get().getContext();
        // Before the SDK has a context, the report is dropped without notice.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION_PLATFORM_INTERFACE);
        // Limits the broadcast to this app's own receivers.
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_CATEGORY, category);
        // Sent as text, so receivers must read the type as a string, not an int.
        intent.putExtra(EXTRA_TYPE, String.valueOf(type));
        intent.putExtra(EXTRA_TAG, tag);
        intent.putExtra(EXTRA_TIME, time);
        context.sendBroadcast(intent);
    }
}
