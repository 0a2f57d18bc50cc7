/*
 * Smart-switch name for the socket power-control result: it passes the run-command result to the
 * parent constructor and adds no fields or behavior.
 */
package com.velravik.sdk.iotdevice.func.smartswitch.result;

import com.velravik.sdk.iotdevice.func.smartsocket.result.ControlSocketPowerResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlSwitchPowerResult extends ControlSocketPowerResult {
    public ControlSwitchPowerResult(IotRunCmdResult runCmdResult) {
        super(runCmdResult);
    }

}
