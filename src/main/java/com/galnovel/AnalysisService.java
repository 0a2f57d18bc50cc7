/*
 * Queues analytics hits as Intents to this service and passes them to TrackerHelper on the
 * IntentService worker thread, one at a time in the order they were started. Each static collect
 * method checks its inputs and builds an Intent with the application context, an ActionConstant
 * action and ExtraConstant extras, then starts the service. onHandleIntent reads those extras back
 * and picks the tracker call by the action string.
 */
package com.galnovel;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.VelravikApplication;

import com.galnovel.intent.ActionConstant;
import com.galnovel.intent.ExtraConstant;

/**
 * Sends the app's screen views, events and timings to Google Analytics (through TrackerHelper)
 * off the main thread. The collect* methods queue one hit each.
 */
public class AnalysisService extends IntentService {

    public AnalysisService() {
        super("AnalysisService");
    }

    /**
     * Screens missing from the screen info list (null name) are not reported.
     */
    public static void collectScreenInfo(String module, String screenName) {
        if (TextUtils.isEmpty(screenName)) {
            return;
        }
        Intent intent = newIntent(ActionConstant.SCREEN_INFO);
        intent.putExtra(ExtraConstant.EXTRA_MODULE_INFO.getName(), module);
        intent.putExtra(ExtraConstant.EXTRA_SCREEN_INFO.getName(), screenName);
        start(intent);
    }

    public static void collectEventInfo(Category category, Action action) {
        // A null label is treated as empty on delivery, so the event is sent without a label.
        collectEventInfo(category, action, null);
    }

    public static void collectEventInfo(Category category, Action action, String label) {
        if (category == null || action == null) {
            return;
        }
        Intent intent = newIntent(ActionConstant.EVENT);
        intent.putExtra(ExtraConstant.EXTRA_CATEGORY.getName(), category.getName());
        intent.putExtra(ExtraConstant.EXTRA_ACTION.getName(), action.getName());
        intent.putExtra(ExtraConstant.EXTRA_LABEL.getName(), label);
        start(intent);
    }

    public static void collectEventTime(Category category, Action action, long time, String desc) {
        if (category == null || action == null) {
            return;
        }
        // Enum values become plain strings here. The String overload below checks nothing for
        // null.
        collectEventTime(category.getName(), action.getName(), desc, time);
    }

    public static void collectEventTime(String category, String action, String desc, long time) {
        Intent intent = newIntent(ActionConstant.EVENT_TIME);
        intent.putExtra(ExtraConstant.EXTRA_CATEGORY.getName(), category);
        intent.putExtra(ExtraConstant.EXTRA_ACTION.getName(), action);
        intent.putExtra(ExtraConstant.EXTRA_LABEL.getName(), desc);
        intent.putExtra(ExtraConstant.EXTRA_TIME.getName(), time);
        start(intent);
    }

    private static Intent newIntent(ActionConstant action) {
        // Uses the application context, so callers need no Context of their own.
        return new Intent(VelravikApplication.get(), AnalysisService.class).setAction(action.getAction());
    }

    private static void start(Intent intent) {
        Context context = VelravikApplication.get();
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            // Background service starts are refused since Android 8; the hit is dropped.
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        // Read for every kind of hit. A screen intent sets none of these extras, so they are null
        // there and not used.
        String category = intent.getStringExtra(ExtraConstant.EXTRA_CATEGORY.getName());
        String action = intent.getStringExtra(ExtraConstant.EXTRA_ACTION.getName());
        String label = intent.getStringExtra(ExtraConstant.EXTRA_LABEL.getName());
        if (ActionConstant.SCREEN_INFO.getAction().equals(intent.getAction())) {
            String module = intent.getStringExtra(ExtraConstant.EXTRA_MODULE_INFO.getName());
            String screen = intent.getStringExtra(ExtraConstant.EXTRA_SCREEN_INFO.getName());
            // Module "Live" and screen "Player" are reported as "Live/Player", and an empty module
            // reports just "Player".
            TrackerHelper.getInstance().traceScreen(TextUtils.isEmpty(module) ? screen : module + "/" + screen);
        } else if (ActionConstant.EVENT.getAction().equals(intent.getAction())) {
            // An empty label uses the two-argument call instead of sending an empty label.
            if (TextUtils.isEmpty(label)) {
                TrackerHelper.getInstance().traceEvent(category, action);
            } else {
                TrackerHelper.getInstance().traceEvent(category, action, label);
            }
        } else if (ActionConstant.EVENT_TIME.getAction().equals(intent.getAction())) {
            // A missing time extra reads as -1 and is passed on as it is.
            long time = intent.getLongExtra(ExtraConstant.EXTRA_TIME.getName(), -1);
            TrackerHelper.getInstance().traceEventTime(category, action, time, label);
        }
    }
}
