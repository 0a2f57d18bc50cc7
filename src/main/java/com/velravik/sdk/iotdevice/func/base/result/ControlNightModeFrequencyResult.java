/*
 * Run-command result that takes the first long argument as a seconds value; getSecs stays 0 when
 * the result or its long arguments are null or empty.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlNightModeFrequencyResult extends IotRunResult {

	private int mSecs;

	public ControlNightModeFrequencyResult(IotRunCmdResult result) {
		super(result);
	}

	@Override
	protected void fillData(IotRunCmdResult result) {
		if (result != null && result.getLongArgs() != null && !result.getLongArgs().isEmpty()) {
			// intValue keeps only the low 32 bits, so 4294967301 reads as 5.
			mSecs = result.getLongArgs().get(0).intValue();
		}
	}

	public int getSecs() {
		return mSecs;
	}

}
