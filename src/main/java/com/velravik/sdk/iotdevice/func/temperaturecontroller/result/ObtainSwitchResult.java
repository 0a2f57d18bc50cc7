/*
 * Decodes the reported on/off state from the first long of a device report into a Switch, via
 * getSwitch.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Switch;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainSwitchResult extends IotReportCmdResult{

    /**
     * Null when the report or its long data is missing, or when the code is not 0 or 1.
     */
    private Switch mCureentSwitch;

    public ObtainSwitchResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        if (result != null) {
            if (result.getLongDatas() != null && !result.getLongDatas().isEmpty()) {

                Long aLong = result.getLongDatas().get(0);
                // A reported 0 gives CLOSE and 1 gives OPEN.
                mCureentSwitch = Switch.getSwitch(aLong.intValue());
            }
        }
    }

    public Switch getCurrentSwitch(){
        return mCureentSwitch;
    }
}
