/*
 * Turns a device report into the current temperature unit: fillData, overriding the base report
 * hook, maps the first long value through TemperatureUnit.getTemperatureUnit and stores it for
 * getCurrentTemperatureUnit.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.TemperatureUnit;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

/**
 * 描述: 获取当前温度单位
 */
public class ObtainTemperatureUnitResult extends IotReportCmdResult {

    private TemperatureUnit mCurrentUnit;

    public ObtainTemperatureUnitResult(GetDeviceReportDataResult dataResult) {
        super(dataResult);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult dataResult) {
        if (dataResult != null) {
            // A null report or a missing or empty long list leaves the unit null, so callers of
            // the getter must handle null; values after the first are ignored.
            if (dataResult.getLongDatas() != null && !dataResult.getLongDatas().isEmpty()) {
                mCurrentUnit = TemperatureUnit.getTemperatureUnit(dataResult.getLongDatas().get(0).intValue());
            }
        }
    }

    public TemperatureUnit getCurrentTemperatureUnit() {
        return mCurrentUnit;
    }

}
