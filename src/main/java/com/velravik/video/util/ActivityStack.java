package com.velravik.video.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Open activities in start order; BaseActivity adds itself on create and removes itself on destroy.
 */
public class ActivityStack {

    /**
     * Guarded by the class lock; every method is synchronized.
     */
    private static final List<Activity> sActivities = new ArrayList<>();

    public static synchronized void add(Activity activity) {
        sActivities.add(activity);
    }

    public static synchronized void remove(Activity activity) {
        // Removes the first matching entry; an activity not in the list is ignored.
        sActivities.remove(activity);
    }

    /**
     * The most recently started activity still open, or null.
     */
    public static synchronized Activity getTop() {
        return sActivities.isEmpty() ? null : sActivities.get(sActivities.size() - 1);
    }

    /**
     * Finishes the top activity and drops it from the stack.
     */
    public static synchronized void removeTop() {
        Activity top = getTop();
        if (top != null) {
            // Dropped before finish(), so the later remove() on destroy finds nothing to do.
            sActivities.remove(top);
            top.finish();
        }
    }

    /**
     * Finishes every activity above the topmost instance of cls; nothing happens when none is open.
     */
    public static synchronized void clearActivityTop(Class<? extends Activity> cls) {
        // Searching from the top means only activities above the newest instance are finished.
        // Class match is exact; subclasses do not count.
        for (int i = sActivities.size() - 1; i >= 0; i--) {
            if (sActivities.get(i).getClass().equals(cls)) {
                while (sActivities.size() > i + 1) {
                    sActivities.remove(sActivities.size() - 1).finish();
                }
                return;
            }
        }
    }

    /**
     * Returns a new list; changing it leaves the stack alone.
     */
    public static synchronized List<Activity> findActivities(Class<? extends Activity> cls) {
        List<Activity> result = new ArrayList<>();
        for (Activity activity : sActivities) {
            if (activity.getClass().equals(cls)) {
                result.add(activity);
            }
        }
        return result;
    }
}
