/*
 * Decodes the scene mode returned by a control command from the first long argument of an
 * IotRunCmdResult, using SceneMode.getSceneMode.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.SceneMode;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlSceneModeResult extends IotRunResult{

    /**
     * Null when no long argument arrived, or when the code is not 0, 1 or 2.
     */
    private SceneMode mCurrentMode;

    public ControlSceneModeResult(IotRunCmdResult data) {
        super(data);
    }

    @Override
    protected void fillData(IotRunCmdResult data) {
        if (data != null) {
            if (data.getLongArgs() != null && !data.getLongArgs().isEmpty()) {

                Long LMode = data.getLongArgs().get(0);
                // Example: a long of 2 narrows to int 2 and maps to LEAVE_HOME; any later longs
                // are ignored.
                mCurrentMode = SceneMode.getSceneMode(LMode.intValue());

            }
        }
    }

    public SceneMode getCurrentSceneMode(){
        return mCurrentMode;
    }
}
