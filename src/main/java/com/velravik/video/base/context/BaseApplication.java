package com.velravik.video.base.context;

import android.app.Application;
import android.content.Context;

/**
 * Base of the app's Application; keeps the application context reachable from static code.
 */
public class BaseApplication extends Application {

    /**
     * The application context, set when the process starts.
     */
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context lives as long as the process, so it can be kept in a static
        // field.
        mContext = getApplicationContext();
    }
}
