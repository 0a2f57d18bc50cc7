/*
 * Wraps the 0/1 subscription-support flag; getValue yields the integer, and this enum has no
 * reverse lookup.
 */
package com.velravik.sdk.platform.constant.device;

/**
 * 指明设备是否支持订单设备的类型
 *
 */
public enum SubscripType {
    NOT_SUPPORT_SUBSCRIPTION(0),//不支持订单下发
    SUPPORT_SUBSCRIPTION(1);//支持订单下发

    private int value;

    private SubscripType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
