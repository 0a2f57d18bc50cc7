/*
 * Holds one Baidu LocationClient for the process, created on the first getHelper call. Listeners
 * registered from anywhere share that client and receive its fixes once start() has run.
 */
package com.velravik.video.location.baidu;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * One location client for the process; listeners get every fix once start() has been called.
 */
public class LocationHelper {

    private static LocationHelper sHelper;

    private final LocationClient mClient;

    private LocationHelper(Context context) {
        // The application context, so the client, which lives as long as the process, holds no
        // activity.
        mClient = new LocationClient(context.getApplicationContext());
    }

    /**
     * synchronized so two first calls at once still create only one helper.
     */
    public static synchronized LocationHelper getHelper(Context context) {
        if (sHelper == null) {
            sHelper = new LocationHelper(context);
        }
        return sHelper;
    }

    public void registerListener(BDLocationListener listener) {
        mClient.registerLocationListener(listener);
    }

    public void start() {
        mClient.start();
    }
}
