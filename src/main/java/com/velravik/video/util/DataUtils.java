package com.velravik.video.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads values from the manifest's application meta-data.
 */
public class DataUtils {

    /**
     * The meta-data value under key (Integer, String, Boolean...), or defValue when absent.
     */
    public static Object getMetaData(Context context, String key, Object defValue) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none. The value's type follows how the
            // manifest writes it, so callers cast to match.
            if (info.metaData != null && info.metaData.containsKey(key)) {
                return info.metaData.get(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup falls through to defValue.
            e.printStackTrace();
        }
        return defValue;
    }
}
