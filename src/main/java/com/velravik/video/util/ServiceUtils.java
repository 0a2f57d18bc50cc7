/*
 * Checks for Google Play services and starts the scan of the signed-in user's local snapshot and
 * recording folders. The scan runs on its own thread, and its result replaces
 * VelravikApplication.cachedMedias when it finishes.
 */
package com.velravik.video.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.video.localfile.FileUtils;
import com.velravik.video.localfile.MediaScanner;

import app.VelravikApplication;

/**
 * Phone services and the start-up scan of local media.
 */
public class ServiceUtils {

    public static boolean isGooglePlayServicesAvailable() {
        // Only SUCCESS counts as available; any other ConnectionResult code, such as
        // SERVICE_MISSING, counts as unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(VelravikApplication.get())
                == ConnectionResult.SUCCESS;
    }

    /**
     * Fills VelravikApplication.cachedMedias with the current user's snapshots and recordings, newest
     * first, on a background thread.
     */
    public static void scanLocalFile(Context context) {
        final String account = UserCache.getCache().getUser().getAccountName();
        // With no account name there are no per-account folders to scan, so cachedMedias keeps its
        // previous value.
        if (TextUtils.isEmpty(account)) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                VelravikApplication.cachedMedias = MediaScanner.scan(FileUtils.getSnapshotDir(account),
                        FileUtils.getRecordDir(account));
            }
        }.start();
    }
}
