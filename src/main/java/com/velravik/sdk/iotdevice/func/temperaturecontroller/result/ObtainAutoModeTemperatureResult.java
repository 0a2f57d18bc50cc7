/*
 * Reads two temperatures from a device report, taken from the double data of a
 * GetDeviceReportDataResult. Index 0 is mHeatingTemperature and index 1 is mRefrigeraTemperature.
 * Each field keeps -1 when its value is absent.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainAutoModeTemperatureResult extends IotReportCmdResult {

    private double mRefrigeraTemperature = -1;
    private double mHeatingTemperature = -1;

    public ObtainAutoModeTemperatureResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        if (result != null) {
            if (result.getDoubleDatas() != null && !result.getDoubleDatas().isEmpty()) {
                // The second value is optional here: a list of one double fills only the heating
                // temperature and leaves mRefrigeraTemperature at -1.
                if (result.getDoubleDatas().size() > 1) {
                    Double refrigeraTempetature = result.getDoubleDatas().get(1);
                    mRefrigeraTemperature = refrigeraTempetature;
                }
                // Reached whenever the list is non-empty. So [21.5] sets heating to 21.5, and
                // [21.5, 26.0] also sets mRefrigeraTemperature to 26.0.
                Double heatingTemperature = result.getDoubleDatas().get(0);
                mHeatingTemperature = heatingTemperature;
            }
        }
    }

    public double getCurrentRefrigeraTemperature() {
        return mRefrigeraTemperature;
    }

    public double getCurrentHeatingTemperature() {
        return mHeatingTemperature;
    }
}
