/*
 * Maps valve codes 0 to 3 to constants. BOTH's code 3 equals the bitwise OR of the single-valve
 * codes 1 and 2, but getValveState matches whole codes rather than testing bits.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

public enum ValveState {

    /**
     * 无阀门开启
     */
    NONE(0),

    /**
     * 只有制冷阀门开启
     */
    ONLY_REFRIGERATION(1),

    /**
     * 只有制热阀门开启
     */
    ONLY_HEATING(2),

    /**
     * 制冷阀门和制热阀门都开了
     */
    BOTH(3);

    private int state;

    ValveState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public static  ValveState getValveState(int state){
        // Codes outside 0 to 3 return null.
        return state == NONE.state ? NONE : state == ONLY_REFRIGERATION.state ? ONLY_REFRIGERATION : state == ONLY_HEATING.state ? ONLY_HEATING : state == BOTH.state ? BOTH : null;
    }
}
