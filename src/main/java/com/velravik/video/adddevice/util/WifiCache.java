/*
 * Stores wifi credentials as Gson JSON in a private SharedPreferences file, keyed by SSID. The
 * file name is the account name followed by "_wifi_cache". That name is fixed once, on the first
 * getInstance call, so a later account change in the same process keeps using the first account's
 * file.
 */
package com.velravik.video.adddevice.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.video.adddevice.entity.WifiInfoEntity;
import com.google.gson.Gson;

public class WifiCache {
    private static volatile WifiCache mInstance;
    private static String CACHE_NAME;
    private static String SUFFIX_CONST = "wifi_cache";

    private WifiCache() {

    }

    public static WifiCache getInstance() {
        if (mInstance == null) {
            synchronized (WifiCache.class) {
                if (mInstance == null) {
                    mInstance = new WifiCache();
                    // This runs only when the instance is first created, so CACHE_NAME never
                    // follows a later user change.
                    CACHE_NAME = UserCache.getCache().getUser().getAccountName() + "_" + SUFFIX_CONST;
                }
            }
        }
        return mInstance;
    }

    public synchronized void saveWifiInfo(WifiInfoEntity wifiInfoEntity) {
        // The SSID must be non-empty and the password non-null. An empty password is still saved.
        if (wifiInfoEntity != null && !TextUtils.isEmpty(wifiInfoEntity.getSsid()) && wifiInfoEntity.getPassword() != null) {
            SharedPreferences sp = Velravik.get().getBuilder().getContext().getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            Gson gson = new Gson();
            String json = gson.toJson(wifiInfoEntity);
            // Keying by SSID means a later save for the same network overwrites the earlier entry.
            editor.putString(wifiInfoEntity.getSsid(), json);
            editor.apply();
        }
    }

    public synchronized WifiInfoEntity getWifiInfo(String SSID) {
        WifiInfoEntity wifiInfoEntity = null;
        if (!TextUtils.isEmpty(SSID)) {
            SharedPreferences sp = Velravik.get().getBuilder().getContext().getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
            Gson gson = new Gson();
            // A missing key yields "", which Gson parses to null, so an unknown SSID returns null.
            String string = sp.getString(SSID, "");
            try {
                wifiInfoEntity = gson.fromJson(string, WifiInfoEntity.class);
            } catch (Exception e) {
                wifiInfoEntity = null;
            }
        }
        return wifiInfoEntity;
    }
}
