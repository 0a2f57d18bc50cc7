/*
 * Decodes the wind speed returned by a control command from the first long argument of an
 * IotRunCmdResult, through WindSpeed.getWindSpeed.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.WindSpeed;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlWindSpeedResult extends IotRunResult {

    /**
     * Null until a code from 1 to 5 is decoded.
     */
    private WindSpeed mWindSpeed;

    public ControlWindSpeedResult(IotRunCmdResult data) {
        super(data);
    }

    @Override
    protected void fillData(IotRunCmdResult data) {
        if (data != null) {
            if (data.getLongArgs() != null && !data.getLongArgs().isEmpty()) {

                Long aLong = data.getLongArgs().get(0);
                // A long of 4 maps to AUTO, while 0 yields null.
                mWindSpeed = WindSpeed.getWindSpeed(aLong.intValue());
            }
        }
    }

    public WindSpeed getCurrentWindSpeed() {
        return mWindSpeed;
    }
}
