/*
 * Maps thermostat mode codes 1 to 5 to constants, with getMode and getTemperatureMode converting
 * in each direction.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

/**
 * 温控器支持的模式
 * 1、舒适模式
 * 2、节能模式
 * 3、无效模式
 * 4、户外模式
 * 5、自由模式
 */
public enum TemperatureMode {

    COMFORTABLE(1),
    ENERGY_SAVING(2),
    UNAVAILABLE(3),
    OUTDOOR(4),
    CUSTOM(5);

    private int mode;

    TemperatureMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public static TemperatureMode getTemperatureMode(int mode) {
        // Codes start at 1, so 0 returns null rather than a default mode, and so does anything
        // above 5.
        return mode == COMFORTABLE.mode ? COMFORTABLE : mode == ENERGY_SAVING.mode ? ENERGY_SAVING : mode == UNAVAILABLE.mode ? UNAVAILABLE : mode == OUTDOOR.mode ? OUTDOOR : mode == CUSTOM.mode ? CUSTOM : null;
    }
}
