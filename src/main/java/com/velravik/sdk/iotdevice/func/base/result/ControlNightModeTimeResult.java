/*
 * Run-command result that reads start and end minutes from the first two long arguments. Both stay
 * 0 when the result or its long arguments are null or empty.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlNightModeTimeResult extends IotRunResult {

	private int mStartMins;
	private int mEndMins;

	public ControlNightModeTimeResult(IotRunCmdResult result) {
		super(result);
	}

	@Override
	protected void fillData(IotRunCmdResult result) {
		if (result != null && result.getLongArgs() != null && !result.getLongArgs().isEmpty()) {
			mStartMins = result.getLongArgs().get(0).intValue();
			// Only emptiness is checked, so at least two arguments are required: with exactly one,
			// get(1) throws IndexOutOfBoundsException.
			mEndMins = result.getLongArgs().get(1).intValue();
		}
	}

	public int getStartMins() {
		return mStartMins;
	}

	public int getEndMins() {
		return mEndMins;
	}

}
