package com.velravik.video.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide settings kept in one SharedPreferences file.
 */
public class GlobalPrefs {

    private static final String PREFS_NAME = "global_prefs";
    private static final String KEY_CLOSE_ALARM_DEVICE_ID = "close_alarm_device_id";
    private static final String KEY_ALARM_STATUS = "alarm_status";
    private static final String KEY_UPDATE_NO_PROMPT = "update_no_prompt_";
    private static final String KEY_UPDATE_CANCEL_TIME = "update_cancel_time_";

    /**
     * One instance per process, shared by every caller.
     */
    private static GlobalPrefs sInstance;

    private final SharedPreferences mPrefs;

    private GlobalPrefs(Context context) {
        // The application context is used, so the context passed in is not kept alive by the
        // singleton.
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized so two threads cannot each build an instance.
     */
    public static synchronized GlobalPrefs getPreferences(Context context) {
        if (sInstance == null) {
            sInstance = new GlobalPrefs(context);
        }
        return sInstance;
    }

    /**
     * Caller-chosen keys share the file with the fixed keys above.
     */
    public int getInt(String key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply writes to disk in the background. A read right after it already sees the new
        // value.
        mPrefs.edit().putInt(key, value).apply();
    }

    /**
     * 0 when never stored.
     */
    public long getLong(String key) {
        return mPrefs.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    /**
     * The ids of devices whose alarm notifications are muted, as one string the settings screen edits;
     * empty when none.
     */
    public String getCloseAlarmDeviceId() {
        return mPrefs.getString(KEY_CLOSE_ALARM_DEVICE_ID, "");
    }

    public void putCloseAlarmDeviceId(String deviceIds) {
        mPrefs.edit().putString(KEY_CLOSE_ALARM_DEVICE_ID, deviceIds).apply();
    }

    /**
     * 0 mutes all alarm notifications; on (1) unless set otherwise.
     */
    public int getAlarmStatus() {
        return mPrefs.getInt(KEY_ALARM_STATUS, 1);
    }

    /**
     * 1 when the user chose not to be asked again about this firmware version of the device.
     */
    public int getUpdateNoPromptStatus(String romVersion, String deviceId) {
        // The key joins device and version, for example "update_no_prompt_" + "d1" + "_" + "2.0".
        // A new version starts at 0, so the prompt can appear again.
        return mPrefs.getInt(KEY_UPDATE_NO_PROMPT + deviceId + "_" + romVersion, 0);
    }

    public void putUpdateNoPromptStatus(String romVersion, String deviceId, int status) {
        mPrefs.edit().putInt(KEY_UPDATE_NO_PROMPT + deviceId + "_" + romVersion, status).apply();
    }

    /**
     * When the update prompt for this firmware version of the device was last dismissed; 0 if never.
     */
    public long getUpdateCancelTime(String romVersion, String deviceId) {
        // Same key layout as the no-prompt flag, under its own prefix, so the two never collide.
        return mPrefs.getLong(KEY_UPDATE_CANCEL_TIME + deviceId + "_" + romVersion, 0L);
    }

    public void putUpdateCancelTime(String romVersion, String deviceId, long time) {
        mPrefs.edit().putLong(KEY_UPDATE_CANCEL_TIME + deviceId + "_" + romVersion, time).apply();
    }
}
