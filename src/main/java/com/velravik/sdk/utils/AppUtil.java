package com.velravik.sdk.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public class AppUtil {
    //判断应用程序是否在前台
    public static boolean isAppRuningInForeground(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single topmost task is requested; an empty or null list means not in
        // foreground.
        List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(1);
        if (taskInfoList != null && !taskInfoList.isEmpty()) {
            ActivityManager.RunningTaskInfo info = taskInfoList.get(0);
            ComponentName topActivityName = info.topActivity;//最前面任务的第一个Activity
            String packageName = context.getPackageName();
            // True only when the top activity belongs to this app's own package.
            if (packageName.equals(topActivityName.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
