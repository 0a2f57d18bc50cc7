/*
 * Starts activities by class. Every public method ends in startActivityByIntent, which points the
 * given intent at cls and adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
 */
package com.velravik.video.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * Shortcuts for starting screens.
 */
public class ActivityUtil {

    /**
     * Extra under which startActivityWithSerialize passes its value; CurtainActivity and DigitalPhotos read it.
     */
    private static final String EXTRA_SERIALIZE = "Serialize";

    public static void start(Context context, Class<?> cls) {
        start(context, cls, new Intent());
    }

    public static void start(Context context, Class<?> cls, Intent intent) {
        startActivityByIntent(context, cls, intent);
    }

    public static void startActivityByIntent(Context context, Class<?> cls, Intent intent) {
        intent.setClass(context, cls);
        // Android refuses to start an activity from an application or service context unless
        // FLAG_ACTIVITY_NEW_TASK is set. From an Activity, the new screen joins the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityWithSerialize(Class<?> cls, Context context, Serializable value) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SERIALIZE, value);
        startActivityByIntent(context, cls, intent);
    }
}
