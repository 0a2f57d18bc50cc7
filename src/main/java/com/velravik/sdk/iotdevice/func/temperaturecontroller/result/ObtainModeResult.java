/*
 * Decodes the device's reported mode from the first long of a GetDeviceReportDataResult through
 * Mode.getMode. It mirrors ControlModeResult, but for reports instead of command replies.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainModeResult extends IotReportCmdResult {

    /**
     * Null when the report is null or has no long data.
     */
    private Mode mCureentMode;

    public ObtainModeResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        if (result != null) {
            if (result.getLongDatas() != null && !result.getLongDatas().isEmpty()) {

                Long aLong = result.getLongDatas().get(0);
                // The long is narrowed with intValue() before the lookup, keeping only its low 32
                // bits.
                mCureentMode = Mode.getMode(aLong.intValue());
            }
        }
    }

    public Mode getCurrentMode(){
        return mCureentMode;
    }
}
