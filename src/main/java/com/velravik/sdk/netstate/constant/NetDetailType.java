/*
 * Network kinds, each with a display text; getString returns that text, or an empty string for
 * null.
 */
package com.velravik.sdk.netstate.constant;

public enum NetDetailType {
    NONE("NONE"), WIFI("WIFI"), MOBILE_2G("2G"), MOBILE_3G("3G"), MOBILE_4G("4G"), UNKNOWN("UNKNOWN");

    private final String text;

    NetDetailType(String text) {
        this.text = text;
    }

    public static String getString(NetDetailType type) {
        return type == null ? "" : type.text;
    }
}
