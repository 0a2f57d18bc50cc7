/*
 * Reads the fan's current wind speed from a device report: fillData maps the first long value
 * through WindSpeed.getWindSpeed and stores it for getCurrentWindSpeed.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.WindSpeed;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

/**
 * 描述:风扇--获取当前风速
 */
public class ObtainWindSpeedResult extends IotReportCmdResult {
    private WindSpeed mWindSpeed;

    public ObtainWindSpeedResult(GetDeviceReportDataResult dataResult) {
        super(dataResult);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult dataResult) {
        if(dataResult != null) {
            // A null report or a missing or empty long list leaves the speed null; only the first
            // value is read, narrowed to int.
            if(dataResult.getLongDatas() != null && !dataResult.getLongDatas().isEmpty()) {
                mWindSpeed = WindSpeed.getWindSpeed(dataResult.getLongDatas().get(0).intValue());
            }
        }

    }

    public WindSpeed getCurrentWindSpeed() {
        return mWindSpeed;
    }
}
