/*
 * Maps the integer air-quality codes 1 to 4 to enum constants and back: getQuality gives a
 * constant's code and getAirQuality does the reverse lookup.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

public enum AirQuality {
    /**
     * 优
     */
    EXCELLENT(1),
    /**
     * 良
     */
    GOOD(2),
    /**
     * 中
     */
    MIDDLE(3),
    /**
     * 差
     */
    WORSE(4);

    private int quality;

    AirQuality(int quality) {
        this.quality = quality;
    }

    public int getQuality() {
        return quality;
    }

    public static AirQuality getAirQuality(int qualite) {
        // Compares against each code in declaration order; any code outside 1 to 4, such as 0 or
        // 5, yields null.
        return qualite == EXCELLENT.quality ? EXCELLENT : qualite == GOOD.quality ? GOOD : qualite == MIDDLE.quality ? MIDDLE : qualite == WORSE.quality ? WORSE : null;
    }
}
