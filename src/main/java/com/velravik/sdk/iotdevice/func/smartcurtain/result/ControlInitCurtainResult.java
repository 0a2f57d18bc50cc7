/*
 * Result type for the curtain initialization command; it reads no data from the reply.
 */
package com.velravik.sdk.iotdevice.func.smartcurtain.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlInitCurtainResult extends IotRunResult {

    public ControlInitCurtainResult(IotRunCmdResult result) {
        super(result);
    }


    @Override
    protected void fillData(IotRunCmdResult result) {

    }
}
