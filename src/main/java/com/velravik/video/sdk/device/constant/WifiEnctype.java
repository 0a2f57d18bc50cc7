/*
 * Lists Wi-Fi encryption types with numeric codes and converts between those codes, scan
 * capability strings and the codes that AirLink passes on through getNum.
 */
package com.velravik.video.sdk.device.constant;

/**
 * AirLink wifi加密方式
 */
public enum WifiEnctype {
    /**
     * 无效
     */
    INVALID(0),
    /**
     * 无
     */
    NONE(1),
    /**
     * wep
     */
    WEP(2),
    /**
     * WPA_TKIP
     */
    WPA_TKIP(3),
    /**
     * WPA_AES
     */
    WPA_AES(4),
    /**
     * WPA2_TKIP
     */
    WPA2_TKIP(5),
    /**
     * WPA2_AES
     */
    WPA2_AES(6);

    private int num;

    private WifiEnctype(int num) {
        this.num = num;
    }

    /**
     * Matches substrings of a capability string without regard to case. Null gives WPA2_AES, and
     * text containing neither WPA nor WEP gives NONE.
     */
    public static WifiEnctype getEnctype(String ap) {
        WifiEnctype enctype = WPA2_AES;
        if (ap != null) {
            String data = ap.toUpperCase();
            // Mixed ciphers are checked first because WPA2-PSK-TKIP+CCMP also contains
            // WPA2-PSK-TKIP. All WPA2 checks come before the WPA ones because WPA also matches
            // inside WPA2. Example: [WPA2-PSK-TKIP+CCMP][ESS] yields WPA2_AES.
            if (data.contains("WPA2-PSK-CCMP") || data.contains("WPA2-PSK-TKIP+CCMP") || data.contains("WPA2-PSK-CCMP+TKIP")) {
                enctype = WPA2_AES;
            } else if (data.contains("WPA2-PSK-TKIP")) {
                enctype = WPA2_TKIP;
            } else if (data.contains("WPA2")) {
                enctype = WPA2_AES;
            } else if (data.contains("WPA-PSK-CCMP") || data.contains("WPA-PSK-TKIP+CCMP") || data.contains("WPA-PSK-CCMP+TKIP")) {
                enctype = WPA_AES;
            } else if (data.contains("WPA-PSK-TKIP")) {
                enctype = WPA_TKIP;
            } else if (data.contains("WPA")) {
                enctype = WPA_AES;
            } else if (data.contains("WEP")) {
                enctype = WEP;
            } else {
                enctype = NONE;
            }
        }
        return enctype;
    }

    /**
     * Reverses getNum, except that INVALID (0) and any unknown code map to NONE, so this method
     * never returns INVALID.
     */
    public static WifiEnctype getEnctype(int enctypeNum) {
        WifiEnctype enctype;
        if (enctypeNum == WPA2_AES.num) {
            enctype = WPA2_AES;
        } else if (enctypeNum == WPA2_TKIP.num) {
            enctype = WPA2_TKIP;
        } else if (enctypeNum == WPA_AES.num) {
            enctype = WPA_AES;
        } else if (enctypeNum == WPA_TKIP.num) {
            enctype = WPA_TKIP;
        } else if (enctypeNum == WEP.num) {
            enctype = WEP;
        } else {
            enctype = NONE;
        }
        return enctype;
    }

    public int getNum() {
        return this.num;
    }

    @Override
    public String toString() {
        // Produces the capability-style names that getEnctype(String) recognises. For example,
        // WPA_TKIP gives WPA-PSK-TKIP, which parses back to WPA_TKIP. NONE and INVALID give an
        // empty string.
        String enctype = "";
        switch (this) {
            case NONE:
                enctype = "";
                break;
            case WEP:
                enctype = "WEP";
                break;
            case WPA_TKIP:
                enctype = "WPA-PSK-TKIP";
                break;
            case WPA_AES:
                enctype = "WPA-PSK-CCMP";
                break;
            case WPA2_TKIP:
                enctype = "WPA2-PSK-TKIP";
                break;
            case WPA2_AES:
                enctype = "WPA2-PSK-CCMP";
                break;
            default:
                enctype = "";
                break;
        }
        return enctype;
    }
}
