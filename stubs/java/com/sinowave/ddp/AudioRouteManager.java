/*
 * Stand-in for the audio route library's (com.sinowave.ddp) AudioRouteManager. Plain: the route
 * between speaker and headset is left to the system.
 */
package com.sinowave.ddp;

import android.content.Context;

public class AudioRouteManager {

    public AudioRouteManager(Context context) {
    }

    public void changeFollowPriority() {
    }

    public void changeFollowPriority(boolean recording) {
    }

    public void registerHeadsetBroadcastReceiver() {
    }

    public void unregisterHeadsetBroadcastReceiver() {
    }
}
