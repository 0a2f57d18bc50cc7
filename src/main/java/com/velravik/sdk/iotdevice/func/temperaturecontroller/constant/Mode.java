package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

/**
 * 空调工作模式; cooling and heating share their codes with ModeWorkState.
 */
public enum Mode {
    /**
     * 制冷
     */
    REFRIGETATION(1),
    /**
     * 制热
     */
    HEATING(2),
    /**
     * 自动
     */
    AUTO(3),
    /**
     * 送风
     */
    BLAST(4),
    /**
     * 除湿
     */
    DEHUMIDIFIERS(5);

    private int value;

    Mode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Codes 1 to 5 map to a mode; any other code returns null.
     */
    public static Mode getMode(int value) {
        // This is a linear scan of the five constants, so callers must handle the null for any
        // code outside 1 to 5.
        for (Mode mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return null;
    }
}
