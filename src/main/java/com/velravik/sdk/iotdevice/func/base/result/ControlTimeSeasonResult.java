/*
 * Run-command result that decodes the first long argument through TimeSeason.getTimeSeason. A
 * value of 2 gives WINTER and 9 gives NONE. getTimeSeason returns null when the arguments are null
 * or empty.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.base.constants.TimeSeason;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlTimeSeasonResult extends IotRunResult {

	private TimeSeason mTimeSeason;

	public ControlTimeSeasonResult(IotRunCmdResult result) {
		super(result);
	}

	@Override
	protected void fillData(IotRunCmdResult result) {
		if (result != null && result.getLongArgs() != null && !result.getLongArgs().isEmpty()) {
			mTimeSeason = TimeSeason.getTimeSeason(result.getLongArgs().get(0).intValue());
		}
	}

	public TimeSeason getTimeSeason() {
		return mTimeSeason;
	}

}
