/*
 * Wraps the reply to a ring status control command and reads the ring status from the first long
 * argument of the IotRunCmdResult, which getRingStatus then returns.
 */
package com.velravik.sdk.iotdevice.func.sensorbell.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.sensorbell.constant.RingStatus;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlRingStatusResult extends IotRunResult {
    public ControlRingStatusResult(IotRunCmdResult result) {
        super(result);
    }

    private RingStatus ringStatus;

    @Override
    protected void fillData(IotRunCmdResult result) {
        // A null result or an empty argument list leaves ringStatus null; arguments after the
        // first are ignored.
        if(result != null && result.getLongArgs() != null && !result.getLongArgs().isEmpty()){
            ringStatus = RingStatus.getRingStatus(result.getLongArgs().get(0).intValue());
        }
    }

    public RingStatus getRingStatus() {
        return ringStatus;
    }
}
