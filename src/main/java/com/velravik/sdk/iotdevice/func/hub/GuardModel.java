/*
 * Hub guard modes with their wire values, 0 for OUT_GUARD and 1 for IN_GUARD; getGuardModel maps
 * any unknown value to OUT_GUARD.
 */
package com.velravik.sdk.iotdevice.func.hub;

public enum GuardModel {
    OUT_GUARD(0), IN_GUARD(1);

    private int value;

    GuardModel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static GuardModel getGuardModel(int value) {
        return OUT_GUARD.value == value ? OUT_GUARD :
                IN_GUARD.value == value ? IN_GUARD : OUT_GUARD;
    }
}
