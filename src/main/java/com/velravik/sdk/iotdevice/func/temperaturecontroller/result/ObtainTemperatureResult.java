/*
 * Reads the reported temperature from the first double of a device report.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainTemperatureResult extends IotReportCmdResult{

    /**
     * -1 marks no reading, so a true reading of -1 looks the same.
     */
    private double mCureentTemperature = -1;
    public ObtainTemperatureResult(GetDeviceReportDataResult result) {
        super(result);
    }

    public double getCurrentTemperature(){
        return mCureentTemperature;
    }
    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        if (result != null) {
            if (result.getDoubleDatas() != null && !result.getDoubleDatas().isEmpty()) {

                Double temperature = result.getDoubleDatas().get(0);
                // Wraps the value in a new Double, which is unboxed again on assignment, so the
                // field gets the same number.
                mCureentTemperature = new Double(temperature);
            }
        }
    }
}
