/*
 * Declares an Android service whose onBind returns null, so no client can bind to it.
 */
package com.bd.update.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class DownloadService extends Service {
    @Nullable @Override public IBinder onBind(Intent intent) {
        return null;
    }

}
