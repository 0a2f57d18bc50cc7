/*
 * Holds the unit codes, 1 for Celsius and 2 for Fahrenheit, plus float helpers that convert
 * readings and temperature differences between the two scales.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

public enum TemperatureUnit {

    /**
     * 摄氏度
     */
    CENTIGRADE(1),

    /**
     * 华氏度
     */
    FAHRENHEIT(2);

    int type;

    TemperatureUnit(int type){
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static TemperatureUnit getTemperatureUnit(int value){
        // Unknown codes such as 0 return null.
        return value == CENTIGRADE.type ? CENTIGRADE : value == FAHRENHEIT.type ? FAHRENHEIT : null;
    }

    //华氏度换算摄氏度  C=（F-32）*5/9
    public static float FTOC(float temp){
        // Example: 212 becomes (212 - 32) * 5 / 9 = 100. The arithmetic is float, so 100.4 gives
        // 38.0.
        return (temp - 32) * 5 / 9;
    }

    //摄氏度换算华氏度  F=C*9/5+32
    public static float CTOF(float temp){
        return temp * 9 / 5 + 32;
    }

    //摄氏度换算华氏度得到变化值  C*9/5
    public static float CTOFSTEP(float temp){
        // Leaves out the +32 offset because it converts a difference: a 1 degree Celsius step
        // becomes 1.8 Fahrenheit, while CTOF(1) would give 33.8.
        return temp * 9 / 5;
    }
}
