/*
 * Maps fan codes 0 to 3 to enum constants, where 0 is stopped and a higher code is a faster fan;
 * getState and getFanState convert in each direction.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

public enum FanState {
    /**
     * 不工作
     */
    NO_WORK(0),

    /**
     * 低速运行
     */
    LOW_SPEED(1),

    /**
     * 中速运行
     */
    MIDDLE_SPEED(2),

    /**
     * 高速运行
     */
    HIGH_SPEED(3);

    private int state;
    FanState(int state) {
       this.state = state;
    }

    public int getState() {
        return state;
    }
    public static FanState getFanState(int state){
        // Unmatched codes such as -1 or 4 return null, so callers must check before using the
        // result.
        return state == NO_WORK.state ? NO_WORK : state == LOW_SPEED.state ? LOW_SPEED : state == MIDDLE_SPEED.state ? MIDDLE_SPEED : state == HIGH_SPEED.state ? HIGH_SPEED : null;
    }
}
