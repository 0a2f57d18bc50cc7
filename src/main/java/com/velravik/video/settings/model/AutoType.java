/*
 * Maps the integer codes 1, 2 and 3 to ALL_AUTO, WIFI_AUTO and OFF; getAutoType returns null for
 * any other code, such as 0.
 */
package com.velravik.video.settings.model;

public enum AutoType {
    ALL_AUTO(1), WIFI_AUTO(2), OFF(3);
    int type;

    AutoType(int value) {
        this.type = value;
    }

    public static AutoType getAutoType(int autoType) {
        if (autoType == ALL_AUTO.type) {
            return ALL_AUTO;
        } else if (autoType == WIFI_AUTO.type) {
            return WIFI_AUTO;
        } else if (autoType == OFF.type) {
            return OFF;
        } else {
            return null;
        }
    }
}
