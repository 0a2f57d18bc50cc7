/*
 * Maps the device's integer door state to an enum: 0 is Open, 1 is Close, and any other value
 * becomes Unknown (-1).
 */
package com.velravik.sdk.iotdevice.func.garagedoor.constant;

public enum GarageDoorState {
    Open(0), Close(1),Unknown(-1);
    private final int intVal;

    GarageDoorState(int val) {
        this.intVal = val;
    }

    public int getIntVal() {
        return intVal;
    }

    public static GarageDoorState getGarageDoorState(int state) {
        return state == 0 ? Open : state == 1 ? Close : Unknown;
    }
}
