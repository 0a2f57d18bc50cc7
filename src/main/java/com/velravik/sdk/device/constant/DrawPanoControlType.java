/*
 * Gives the start, stop and restart commands the int codes 0, 1 and 2, read through getType.
 */
package com.velravik.sdk.device.constant;

public enum DrawPanoControlType {
    DANADRAWPANORAMIC_CMD_START(0),
    DANADRAWPANORAMIC_CMD_STOP(1),
    DANADRAWPANORAMIC_CMD_RESTART(2),
    ;

    int type;

    DrawPanoControlType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
