/*
 * Maps working-state codes 0 (idle), 1 (cooling) and 2 (heating) to constants. Only the
 * int-to-constant direction is offered, because no getter exposes the stored code.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

public enum ModeWorkState {

    /**
     * 不工作
     */
    NOT_WORK(0),

    /**
     * 制冷状态
     */
    REFRIGERATION_STATE(1),

    /**
     * 制热状态
     */
    HEATING_STATE(2);

    private int state;
    ModeWorkState(int state) {
        this.state = state;
    }
    public static ModeWorkState getModeWorkState(int state){
        // Codes other than 0, 1 or 2 return null.
        return state == NOT_WORK.state ? NOT_WORK : state == REFRIGERATION_STATE.state ? REFRIGERATION_STATE : state == HEATING_STATE.state ? HEATING_STATE : null;
    }
}
