/*
 * Run-command result that reads the first long argument, narrowed to int, as the time-zone value.
 * It stays 0 when the arguments are null or empty.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class SetIotTimeZoneResult extends IotRunResult {
	/**
	 * Package-private, so code in this package can reach it without going through getTimeZone.
	 */
	int timeZone;

	public SetIotTimeZoneResult(IotRunCmdResult result) {
		super(result);
	}

	@Override
	protected void fillData(IotRunCmdResult result) {
		if (result != null && result.getLongArgs() != null && !result.getLongArgs().isEmpty()) {
			timeZone = result.getLongArgs().get(0).intValue();
		}
	}

	public int getTimeZone() {
		return timeZone;
	}
}
