/*
 * Maps the power-line frequency setting to the integer codes 0 and 1, and turns a number back into
 * a setting.
 */
package com.velravik.sdk.device.constant;

public enum PowerFrequency {

    _50HZ(0),

    _60HZ(1);

    private final int num;

    private PowerFrequency(int num) {
        this.num = num;
    }

    public int intVal() {
        return num;
    }

    public static PowerFrequency getPowerFrequency(int num) {
        // Codes 0 and 1 are checked before the literal hertz values, so both 1 and 60 give _60HZ;
        // any other number gives null.
        return num == _50HZ.num ? _50HZ
                : num == _60HZ.num ? _60HZ
                : num == 50 ? _50HZ
                : num == 60 ? _60HZ
                : null;
    }
}
