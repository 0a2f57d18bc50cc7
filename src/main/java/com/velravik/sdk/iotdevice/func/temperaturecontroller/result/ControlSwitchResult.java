/*
 * Turns the first long argument of a control command result into a Switch, so callers read OPEN or
 * CLOSE instead of a raw 0 or 1.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Switch;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlSwitchResult extends IotRunResult{

    /**
     * Null when data is missing, when the list is empty, or when the code is neither 0 nor 1.
     */
    private Switch mCureentSwitch;

    public ControlSwitchResult(IotRunCmdResult data) {
        super(data);
    }

    @Override
    protected void fillData(IotRunCmdResult data) {
        if (data != null) {
            if (data.getLongArgs() != null && !data.getLongArgs().isEmpty()) {

                Long aLong = data.getLongArgs().get(0);
                // A long of 1 becomes OPEN, while 5 becomes null.
                mCureentSwitch = Switch.getSwitch(aLong.intValue());
            }
        }
    }

    public Switch getCurrentSwitch(){
        return mCureentSwitch;
    }
}
