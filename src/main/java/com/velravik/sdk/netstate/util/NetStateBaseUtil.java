/*
 * Answers questions about the phone's current network from the active NetworkInfo, which it gets
 * through the shared application context. getNetWorkInfo is the single source, and every other
 * public method reads it again on each call, so each answer reflects the state at that moment and
 * nothing is cached. netTypeOf reduces one NetworkInfo to NONE, WIFI, MOBILE or OTHER.
 * getNetDetailType then splits the MOBILE case by network subtype into 2G, 3G or 4G groups.
 */
package com.velravik.sdk.netstate.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.netstate.constant.NetType;
import com.velravik.sdk.utils.ContextUtil;

/**
 * The phone's active network, read from ConnectivityManager.
 */
public class NetStateBaseUtil {

    /**
     * The active network, or null when there is none.
     */
    public static NetworkInfo getNetWorkInfo() {
        Context context = ContextUtil.get().getContext();
        // A missing context gives null here, which isConnected reports as false and netTypeOf
        // reports as NONE.
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the service lookup and getActiveNetworkInfo can return null, for example when no
        // network is active, so callers must accept null.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = getNetWorkInfo();
        // A NetworkInfo can exist while its link is not up, so a non-null info alone does not mean
        // connected.
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected() {
        // Goes through getNetType, so a Wi-Fi network that is known but not connected returns
        // false.
        return getNetType() == NetType.WIFI;
    }

    public static boolean isMobileConnected() {
        return getNetType() == NetType.MOBILE;
    }

    public static NetType getNetType() {
        return netTypeOf(getNetWorkInfo());
    }

    private static NetType netTypeOf(NetworkInfo info) {
        // A null info and a link that is down both map to NONE, so WIFI, MOBILE and OTHER are only
        // returned for a live connection.
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        // Only the Wi-Fi and mobile type constants are told apart, so any other connection type,
        // such as ethernet, becomes OTHER.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetType.MOBILE;
            default:
                return NetType.OTHER;
        }
    }

    /**
     * Wi-Fi, or the mobile generation from the network subtype.
     */
    public static NetDetailType getNetDetailType() {
        NetworkInfo info = getNetWorkInfo();
        // Uses the same info object for both the type and the subtype below, rather than calling
        // getNetType, so both answers come from one snapshot.
        NetType netType = netTypeOf(info);
        if (netType == NetType.NONE) {
            return NetDetailType.NONE;
        } else if (netType == NetType.WIFI) {
            return NetDetailType.WIFI;
        } else if (netType == NetType.OTHER) {
            return NetDetailType.UNKNOWN;
        }
        // Only MOBILE reaches this point, so info is non-null and connected here; for example,
        // subtype NETWORK_TYPE_HSPAP gives MOBILE_3G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NetDetailType.MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NetDetailType.MOBILE_3G;
            // IWLAN and NR are grouped with LTE, so there is no separate result for them beyond
            // MOBILE_4G.
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetDetailType.MOBILE_4G;
            // Any subtype not listed above, including NETWORK_TYPE_UNKNOWN, gives UNKNOWN, the
            // same result as an OTHER connection.
            default:
                return NetDetailType.UNKNOWN;
        }
    }
}
