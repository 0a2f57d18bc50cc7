/*
 * Static helpers for the update prompt: the downloaded APK name, a checksum comparison, and the
 * per-version prompt flags kept in the UPDATE_SETTINGS shared preferences. Both preference keys
 * start with the new version code, so a "never show" choice or a show-later time applies only to
 * that version. is_force_update 1 means forced and 0 means not forced; any other value satisfies
 * neither check.
 */
package com.bd.update.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.bd.update.Update;

public class UpdateHelper {
    public static final String UPDATE_SETTINGS = "UPDATE_SETTINGS";
    /**
     * Two days in milliseconds: 1000 * 60 * 60 * 24 * 2 = 172800000.
     */
    public static final long   LATER_SHOW_PERIOD = 1000L * 60 * 60 * 24 * 2;

    public static String getNewApkName(Update mUpdate) {
        return "velravik_" + mUpdate.getNew_version_name()
            + ".apk";
    }

    public static boolean isValid(String md5_src, String md5_dest) {
        return StringUtils.isEquals(md5_src, md5_dest);
    }

    /**
     * A forced update is never hidden, whatever flag is stored for its version.
     */
    public static boolean isNeverShow(Context ctx, Update mUpdate) {
        if (isForceUpdate(mUpdate)) {
            return false;
        } else {
            return isNeverShowChecked(ctx, mUpdate);
        }
    }

    public static boolean isNeverShowChecked(Context ctx, Update mUpdate) {
        SharedPreferences sps = ctx.getSharedPreferences(UPDATE_SETTINGS, Context.MODE_PRIVATE);
        return sps.getBoolean(getNeverShowKey(mUpdate), false);
    }

    /**
     * Any update whose flag is not 0 counts as timed out at once. Otherwise the stored time
     * defaults to 0 when unset, so the delay is the whole current epoch time and is always past
     * the period.
     */
    public static boolean isLaterShowTimeout(Context ctx, Update mUpdate) {
        if (!isNoneForceUpdate(mUpdate)) {
            return true;
        } else {
            SharedPreferences sps = ctx.getSharedPreferences(UPDATE_SETTINGS, Context.MODE_PRIVATE);
            long laterShowTime = sps.getLong(getShowLaterKey(mUpdate), 0l);
            long delay = System.currentTimeMillis() - laterShowTime;
            return delay > LATER_SHOW_PERIOD;
        }

    }

    /**
     * commit writes synchronously, so a following isNeverShowChecked reads the new value.
     */
    public static void persistentNeverShowStatus(Context ctx, boolean isChecked, Update mUpdate) {
        SharedPreferences sps = ctx.getSharedPreferences(UPDATE_SETTINGS, Context.MODE_PRIVATE);
        sps.edit().putBoolean(getNeverShowKey(mUpdate), isChecked).commit();
    }

    public static boolean isNoneForceUpdate(Update mUpdate) {
        return (mUpdate.getIs_force_update() == 0);
    }

    public static boolean isForceUpdate(Update mUpdate) {
        return (mUpdate.getIs_force_update() == 1);
    }

    @NonNull
    public static String getNeverShowKey(Update mUpdate) {
        return mUpdate.getNew_version_code()
            + "_NeverShowChecked";
    }

    @NonNull
    public static String getShowLaterKey(Update mUpdate) {
        return mUpdate.getNew_version_code()
            + "_showLater";
    }

}
