/*
 * Returns the security capabilities string that the last wifi scan reports for an SSID, or null
 * when neither location permission is granted or no scan result matches.
 */
package com.velravik.video.adddevice.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.v4.content.ContextCompat;

import java.util.List;

/**
 * Wifi配置
 */
public class WifiUtil {

    public static String getCapabilities(Context cxt, String ssid) {
        WifiManager wifiManager = (WifiManager) cxt.getSystemService(Context.WIFI_SERVICE);
        int checkCoarseLocationCheck = ContextCompat.checkSelfPermission(cxt, Manifest.permission.ACCESS_COARSE_LOCATION);
        int checkFineLocationCheck = ContextCompat.checkSelfPermission(cxt, Manifest.permission.ACCESS_FINE_LOCATION);
        if (checkCoarseLocationCheck == PackageManager.PERMISSION_GRANTED
                || checkFineLocationCheck == PackageManager.PERMISSION_GRANTED) {
            // Scan results are read only after a location permission check, because Android gates
            // them on location permission.
            final List<ScanResult> scanResults = wifiManager.getScanResults();
            if (scanResults.size() > 0) {
                for (ScanResult result : scanResults) {
                    // The match is exact and case-sensitive, and the first matching entry wins.
                    if (result.SSID.equals(ssid)) {
                        return result.capabilities;
                    }
                }
            }
        }
        return null;
    }
}
