/*
 * Holds the single temperature returned by a control command, taken from the first double argument
 * of an IotRunCmdResult.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlTemperatureResult extends IotRunResult {

    /**
     * -1 stands for no value, because data may be null or carry no doubles. A real reading of -1
     * cannot be told apart from it.
     */
    private double mCureentTemperature = -1;
    public ControlTemperatureResult(IotRunCmdResult data) {
        super(data);
    }

    public double getCurrentTemperature(){
        return mCureentTemperature;
    }
    @Override
    protected void fillData(IotRunCmdResult data) {
        if (data != null) {
            if (data.getDoubleArgs() != null && !data.getDoubleArgs().isEmpty()) {

                Double temperature = data.getDoubleArgs().get(0);
                // The Double is auto-unboxed into the field; doubles beyond index 0 are ignored.
                mCureentTemperature = temperature;
            }
        }
    }
}
