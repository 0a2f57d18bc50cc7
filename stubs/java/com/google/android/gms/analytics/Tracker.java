/*
 * Stand-in for Google Analytics' (com.google.android.gms.analytics) Tracker: it sends nowhere but
 * keeps the hits it was given, as the analytics backend would receive them (read by tests).
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Tracker {

    private final List<Map<String, String>> sent = new CopyOnWriteArrayList<>();

    Tracker() {
    }

    /** The screen name set last: the tracker puts it on each hit it sends from then on. */
    private volatile String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> withScreen = new HashMap<>(hit);
        if (screenName != null) {
            // This stub keys the screen name as "screenName", where Google Analytics uses "&cd".
            withScreen.putIfAbsent("screenName", screenName);
        }
        sent.add(withScreen);
    }

    /** The hits sent so far (a test's view of the backend). */
    public List<Map<String, String>> sentHits() {
        return sent;
    }
}
