/*
 * Maps wind-speed codes 1 to 5 to constants, converted by getValue and getWindSpeed.
 * ControlWindSpeedResult decodes its device value through getWindSpeed.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

/**
 * 风速枚举
 */
public enum WindSpeed {

    /**
     * 高速
     */
    HIGH(1),

    /**
     * 中速
     */
    MIDDLE(2),

    /**
     * 低速
     */
    LOW(3),

    /**
     * 自动
     */
    AUTO(4),

    /**
     * 打开
     */
    OPEN(5);

    /**
     * Unlike FanState, a lower code here means a faster speed: HIGH is 1 and LOW is 3. Comparing
     * codes therefore does not rank speeds.
     */
    private int value;

    WindSpeed(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static WindSpeed getWindSpeed(int value){
        // Any code outside 1 to 5 returns null.
        return value == HIGH.value ? HIGH : value == MIDDLE.value ? MIDDLE : value == LOW.value ? LOW : value == AUTO.value ? AUTO : value == OPEN.value ? OPEN : null;
    }
}
