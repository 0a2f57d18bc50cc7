/*
 * Answers questions about other apps on the device and builds an intent to open an APK file.
 * isInstalled scans the installed package list, isRunning scans running process names, and
 * getFileIntent wraps a file as an APK view request; the methods share no state and need no call
 * order.
 */
package com.velravik.cloud.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.List;

public class AppCheck {

    /**
     * Returns false for a null or empty pkg without querying the PackageManager; otherwise it
     * stops at the first exact package-name match.
     */
    public static boolean isInstalled(Context context,String pkg) {
        boolean isInstalled = false;
        if(!TextUtils.isEmpty(pkg)) {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
            for(PackageInfo packageInfo : packageInfos) {
                if(pkg.equals(packageInfo.packageName)) {
                    return true;
                }
            }
        }
        return isInstalled;
    }

    public static Intent getFileIntent(File file){
        Uri uri = Uri.fromFile(file);
        String type = "application/vnd.android.package-archive";
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        // Android requires this flag when an activity is started from a non-Activity context, such
        // as a service or application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, type);
        return intent;
    }

    public static boolean isRunning(Context context,String pkg) {
        boolean isRunning = false;
        if(!TextUtils.isEmpty(pkg)) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> info = am.getRunningAppProcesses();
            for(ActivityManager.RunningAppProcessInfo processInfo : info) {
                // Compares against the process name, so a process running under a suffixed name
                // such as pkg:remote does not count as a match.
                if(pkg.equals(processInfo.processName)) {
                    return true;
                }
            }
        }
        return isRunning;
    }
}
