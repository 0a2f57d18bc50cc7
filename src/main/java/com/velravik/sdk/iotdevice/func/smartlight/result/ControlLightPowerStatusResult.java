/*
 * Reads a light's power state from the first long argument of a run command reply and stores it as
 * a PowerStatus.
 */
package com.velravik.sdk.iotdevice.func.smartlight.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlLightPowerStatusResult extends IotRunResult {
    private PowerStatus powerStatus;

    public PowerStatus getPowerStatus() {
        return powerStatus;
    }

    public void setPowerStatus(PowerStatus powerStatus) {
        this.powerStatus = powerStatus;
    }

    public ControlLightPowerStatusResult(IotRunCmdResult result) {
        super(result);
    }

    @Override
    protected void fillData(IotRunCmdResult result) {
        if (result != null && result.getLongArgs() != null && !result.getLongArgs().isEmpty()) {
            long powerStatus = result.getLongArgs().get(0);
            // Only the exact value 1 maps to ON; 0, 2 or any other number maps to OFF. When there
            // are no long arguments, powerStatus stays null rather than OFF.
            if (powerStatus == 1) {
                setPowerStatus(PowerStatus.ON);
            } else {
                setPowerStatus(PowerStatus.OFF);
            }
        }
    }
}
