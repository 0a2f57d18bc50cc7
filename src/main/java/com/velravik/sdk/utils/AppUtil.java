/*
 * Reports whether the calling app is in the foreground, using a different check before and after
 * Lollipop.
 */
package com.velravik.sdk.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import java.util.List;

public class AppUtil {
    //判断应用程序是否在前台
    public static boolean isAppRuningInForeground(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // On Lollipop and later, this finds this process among the running app processes and
        // compares its importance with IMPORTANCE_FOREGROUND; a null list or an unlisted process
        // gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                int myPid = android.os.Process.myPid();
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == myPid) {
                        return process.importance
                                == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                    }
                }
            }
            return false;
        }
        // Before Lollipop, this compares the package of the most recent task's top activity with
        // this app's package; a null or empty task list gives false.
        List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(1);
        if (taskInfoList != null && !taskInfoList.isEmpty()) {
            ActivityManager.RunningTaskInfo info = taskInfoList.get(0);
            ComponentName topActivityName = info.topActivity;//最前面任务的第一个Activity
            String packageName = context.getPackageName();
            if (packageName.equals(topActivityName.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
