/*
 * Decodes the mode returned by a control command from the first long argument of an
 * IotRunCmdResult, looked up through Mode.getMode.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlModeResult extends IotRunResult {

    /**
     * Stays null when data is null or has no long arguments.
     */
    private Mode mCureentMode;

    public ControlModeResult(IotRunCmdResult data) {
        super(data);
    }

    @Override
    protected void fillData(IotRunCmdResult data) {
        if (data != null) {
            if (data.getLongArgs() != null && !data.getLongArgs().isEmpty()) {
                Long aLong = data.getLongArgs().get(0);
                // intValue() keeps only the low 32 bits, so 4294967297L becomes 1 before the
                // lookup.
                mCureentMode = Mode.getMode(aLong.intValue());
            }
        }
    }

    public Mode getCurrentMode(){
        return mCureentMode;
    }
}
