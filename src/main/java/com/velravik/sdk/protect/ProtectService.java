/*
 * Keeps a repeating elapsed-realtime alarm that restarts this service every two seconds with a
 * check flag, and each flagged start samples whether the app is in the foreground. onCreate arms
 * the alarm and onDestroy cancels it, so the alarm lives as long as the service instance. The
 * background counter is plain instance state: it grows on each background sample and drops back to
 * zero on the first foreground sample.
 */
package com.velravik.sdk.protect;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.velravik.sdk.utils.AppUtil;
import com.velravik.sdk.utils.LogUtil;

public class ProtectService extends Service {

    private static final String TAG = ProtectService.class.getSimpleName();

    /**
     * This is an extra key, not an Intent action. startProtectCheckAlarm puts it as a boolean
     * extra and onStartCommand reads it, so only alarm-driven starts run the check.
     */
    private static final String ACTION_PROTECT_CHECK = "action_push_check";
    /**
     * The value is in milliseconds and serves both as the alarm period and as the amount added to
     * backgroundTime per background sample.
     */
    private static final long INTERVAL = 2000;

    private PowerManager.WakeLock wakeLock;

    private PendingIntent pendingIntent;
    private AlarmManager alarmManager;

    /**
     * Holds the milliseconds counted in background. For example, three background checks in a row
     * give 3 × 2000 = 6000, and any foreground check sets it back to zero.
     */
    private long backgroundTime;

    public static void startService(Context context) {
        Intent it = new Intent(context, ProtectService.class);
        context.startService(it);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startProtectCheckAlarm();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            LogUtil.d(TAG, "onStartCommand intent");
        }

        // 检查应用保活情况
        if (intent != null && intent.getBooleanExtra(ACTION_PROTECT_CHECK, false)) {
            checkAppBackgroundStatus();
        }
        return START_STICKY_COMPATIBILITY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopProtectCheckAlarm();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startProtectCheckAlarm() {
        Intent intent = new Intent(this, ProtectService.class);
        intent.putExtra(ACTION_PROTECT_CHECK, true);
        // The same intent and request code match an existing PendingIntent, so the cancel below
        // removes an alarm left by an earlier instance before the new one is armed.
        pendingIntent = PendingIntent.getService(this, 0, intent, 0);
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + INTERVAL,
                INTERVAL, pendingIntent);
    }

    private void stopProtectCheckAlarm() {
        // The null checks make a second call, or a call made before the alarm was created, do
        // nothing.
        if (alarmManager != null && pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
            alarmManager = null;
            pendingIntent = null;
        }
    }

    private void acquireWakeLock() {
        // Only the first call creates and acquires the lock, and later calls while it is stored do
        // nothing, so acquire and release pair one to one.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            wakeLock.acquire();
        }
    }

    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    private void checkAppBackgroundStatus() {
        boolean isForeground = AppUtil.isAppRuningInForeground(this);
        if (!isForeground) {
            // Adds one alarm period per background sample instead of measuring real elapsed time,
            // so the total is the sample count times 2000 ms.
            backgroundTime += INTERVAL;
            LogUtil.d(TAG, "in background time = " + backgroundTime);
            if (backgroundTime > 20) {
                LogUtil.d(TAG, "close all background");
            }
        } else {
            backgroundTime = 0;
            LogUtil.d(TAG, "in Foreground");
        }
    }
}
