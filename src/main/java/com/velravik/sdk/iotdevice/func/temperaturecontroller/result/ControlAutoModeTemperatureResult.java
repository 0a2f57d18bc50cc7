/*
 * Holds the two temperatures returned by a control command, read from the double arguments of an
 * IotRunCmdResult. fillData takes index 0 as mHeatingTemperature and index 1 as
 * mRefrigeraTemperature. Both fields keep -1 when fewer than two values arrive.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlAutoModeTemperatureResult extends IotRunResult{

    /**
     * -1 marks a value that was never filled, so a real reading of -1 cannot be told apart from
     * it.
     */
    private double mRefrigeraTemperature = -1;
    private double mHeatingTemperature = -1;

    public ControlAutoModeTemperatureResult(IotRunCmdResult data) {
        super(data);
    }

    @Override
    protected void fillData(IotRunCmdResult data) {
        if (data != null) {
            // Needs at least two doubles. With only one, neither field changes, unlike
            // ObtainAutoModeTemperatureResult, which still takes the heating value.
            if (data.getDoubleArgs() != null && data.getDoubleArgs().size() > 1) {
                Double refrigeraTempetature = data.getDoubleArgs().get(1);
                mRefrigeraTemperature = refrigeraTempetature;
                Double heatingTemperature = data.getDoubleArgs().get(0);
                mHeatingTemperature = heatingTemperature;
            }
        }
    }
    /**
     * Returns the primitive boxed as a Double, so the result is never null.
     */
    public Double getCurrentRefrigeraTemperature() {
        return mRefrigeraTemperature;
    }

    public Double getCurrentHeatingTemperature() {
        return mHeatingTemperature;
    }
}
