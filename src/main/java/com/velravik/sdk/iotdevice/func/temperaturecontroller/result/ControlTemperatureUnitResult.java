/*
 * Decodes the temperature unit returned by a control command from the first long argument of an
 * IotRunCmdResult, via TemperatureUnit.getTemperatureUnit.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.TemperatureUnit;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlTemperatureUnitResult extends IotRunResult {

    /**
     * Null if nothing arrived, or if the code is neither 1 (Celsius) nor 2 (Fahrenheit).
     */
    private TemperatureUnit mCurrentUnit;

    public ControlTemperatureUnitResult(IotRunCmdResult data) {
        super(data);
    }

    @Override
    protected void fillData(IotRunCmdResult data) {
        if (data != null) {
            if (data.getLongArgs() != null && !data.getLongArgs().isEmpty()) {

                Long aLong = data.getLongArgs().get(0);
                // Example: a long of 2 gives FAHRENHEIT, while 0 gives null.
                mCurrentUnit = TemperatureUnit.getTemperatureUnit(aLong.intValue());

            }
        }
    }
    public TemperatureUnit getCurrentTemperatureUnit() {
        return mCurrentUnit;
    }
}
