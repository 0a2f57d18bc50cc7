/*
 * Decodes the reported scene mode from the first long of a device report, via
 * SceneMode.getSceneMode.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.SceneMode;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainSceneModeResult extends IotReportCmdResult{
    /**
     * Null when nothing was reported, or when the code is outside 0 to 2.
     */
    private SceneMode mCurrentMode;

    public ObtainSceneModeResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        if (result != null) {
            if (result.getLongDatas() != null && !result.getLongDatas().isEmpty()) {

                Long LMode = result.getLongDatas().get(0);
                // Example: a reported 1 becomes ENERGY_CONSERVATION; later longs in the list are
                // ignored.
                mCurrentMode = SceneMode.getSceneMode(LMode.intValue());

            }
        }
    }

    public SceneMode getCurrentSceneMode(){
        return mCurrentMode;
    }
}
