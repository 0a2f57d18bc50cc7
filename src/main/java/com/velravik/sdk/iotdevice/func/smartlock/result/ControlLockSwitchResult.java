/*
 * Keeps only the command result code from a run-command reply for a lock switch. The code stays 0
 * if fillData is given a null result.
 */
package com.velravik.sdk.iotdevice.func.smartlock.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

/**
 * @hide
 */
public class ControlLockSwitchResult extends IotRunResult {
    public ControlLockSwitchResult(IotRunCmdResult result) {
        super(result);
    }

    int resultCode;


    @Override
    protected void fillData(IotRunCmdResult result) {
        if (result != null) {
            resultCode = result.getCmdResult();
        }
    }

    public int getResultCode() {
        return resultCode;
    }

}
