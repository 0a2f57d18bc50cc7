/*
 * On/off flag with CLOSE as 0 and OPEN as 1. The control and obtain switch results decode device
 * values through getSwitch.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

public enum Switch {
    /**
     * 停止功能
     */
    CLOSE(0),
    /**
     * 开启功能
     */
    OPEN(1);

    private int state;

    Switch(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
    public static Switch getSwitch(int state){
        // Any code other than 0 or 1 gives null.
        return state == CLOSE.state ? CLOSE : state == OPEN.state ? OPEN : null;
    }
}
