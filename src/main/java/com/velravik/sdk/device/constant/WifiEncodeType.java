/*
 * Wi-Fi encryption kinds with integer codes 0 to 6. A kind can be derived from a network scan
 * capabilities string or from a code, and intVal gives the code back.
 */
package com.velravik.sdk.device.constant;

/**
 * 无线加密类型
 */

public enum WifiEncodeType {

    INVALID(0),

    NONE(1),

    WEP(2),

    WPA_TKIP(3),

    WPA_AES(4),

    WPA2_TKIP(5),

    WPA2_AES(6);

    private int num;

    WifiEncodeType(int num) {
        this.num = num;
    }

    public static WifiEncodeType getWifiEncodeType(String capabilities) {
        if (capabilities == null) {
            // A missing capabilities string is treated as WPA2 with AES.
            return WPA2_AES;
        }
        String data = capabilities.toUpperCase();
        // The order of tests matters. "WPA2-PSK-TKIP+CCMP" also contains "WPA2-PSK-TKIP", so the
        // mixed forms are caught here as AES before the TKIP-only test. Every WPA2 check runs
        // before the WPA ones, because any "WPA2" string also contains "WPA".
        if (data.contains("WPA2-PSK-CCMP") || data.contains("WPA2-PSK-TKIP+CCMP") || data.contains("WPA2-PSK-CCMP+TKIP")) {
            return WPA2_AES;
        } else if (data.contains("WPA2-PSK-TKIP")) {
            return WPA2_TKIP;
        } else if (data.contains("WPA2")) {
            // Any other mention of WPA2, such as an enterprise suite, falls back to AES.
            return WPA2_AES;
        } else if (data.contains("WPA-PSK-CCMP") || data.contains("WPA-PSK-TKIP+CCMP") || data.contains("WPA-PSK-CCMP+TKIP")) {
            return WPA_AES;
        } else if (data.contains("WPA-PSK-TKIP")) {
            return WPA_TKIP;
        } else if (data.contains("WPA")) {
            return WPA_AES;
        } else if (data.contains("WEP")) {
            return WEP;
        } else {
            // Strings that mention neither WPA nor WEP mean an open network.
            return NONE;
        }
    }

    public static WifiEncodeType getWifiEncodeType(int num) {
        // Unknown codes, including INVALID's own 0, map to NONE, so INVALID never comes back from
        // this lookup.
        return num == WPA2_AES.num ? WPA2_AES
                : num == WPA2_TKIP.num ? WPA2_TKIP
                : num == WPA_AES.num ? WPA_AES
                : num == WPA_TKIP.num ? WPA_TKIP
                : num == WEP.num ? WEP
                : NONE;
    }

    public int intVal() {
        return num;
    }
}
