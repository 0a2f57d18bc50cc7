/*
 * Maps the device's numeric command outcome to SUCCESS (0) or FAIL (1); getIotCmdState returns
 * null for any other number.
 */
package com.velravik.sdk.iotdevice.func.base;

public enum IotCmdState {
    SUCCESS(0),
    FAIL(1),
    ;
    private int value;

    private IotCmdState(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static IotCmdState getIotCmdState(int value) {
        return value == SUCCESS.value ? SUCCESS : (value == FAIL.value ? FAIL : null);
    }
}
