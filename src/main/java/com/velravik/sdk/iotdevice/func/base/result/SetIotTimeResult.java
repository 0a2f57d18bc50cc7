/*
 * Run-command result that reads the first long argument, narrowed to int with intValue, as the
 * device time. getDeviceTime returns 0 when the arguments are null or empty.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class SetIotTimeResult extends IotRunResult {
	private int deviceTime;

	public SetIotTimeResult(IotRunCmdResult result) {
		super(result);
	}

	@Override
	protected void fillData(IotRunCmdResult result) {
		if (result != null && result.getLongArgs() != null && !result.getLongArgs().isEmpty()) {
			deviceTime = result.getLongArgs().get(0).intValue();
		}
	}

	public int getDeviceTime() {
		return deviceTime;
	}
}
