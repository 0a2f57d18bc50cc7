/*
 * Reads the indoor temperature from the first double of a device report's data.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainIndoorTemperatureResult extends IotReportCmdResult {
    /**
     * Stays -1 until a value is read, including when the report is null or has no doubles.
     */
    private double mIndoorTemperature = -1;

    public ObtainIndoorTemperatureResult(GetDeviceReportDataResult result) {
        super(result);
    }

    public double getIndoorTemperature(){
        return mIndoorTemperature;
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        if (result != null) {
            if (result.getDoubleDatas() != null && !result.getDoubleDatas().isEmpty()) {

                Double indoorTemperature = result.getDoubleDatas().get(0);
                // Any further doubles in the list are ignored.
                mIndoorTemperature = indoorTemperature;
            }
        }
    }
}
