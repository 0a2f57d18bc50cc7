/*
 * Assigns integer query codes 3 through 12 to environmental measurements such as particulates,
 * gases, temperature and humidity.
 */
package com.velravik.sdk.platform.constant.iotdevice;

public enum QueryArgType {
    PM10(3),
    PM25(4),
    NO2(5),
    SO2(6),
    O3(7),
    CO(8),
    CO2(9),
    HCHO(10),
    Temperature(11),
    HUMIDITY(12);


    private QueryArgType(int type) {
        this.type = type;
    }

    private int type;

    public int getType() {
        return type;
    }
}
