/*
 * Run-command result that decodes the first long argument into a NightModeSwitch.
 * getNightModeSwitch returns null when no argument arrived. It returns CLOSE for any value other
 * than 0 or 1, for example 3.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.base.constants.NightModeSwitch;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlNightModeSwitchResult extends IotRunResult {

	private NightModeSwitch mSwitch;

	public ControlNightModeSwitchResult(IotRunCmdResult result) {
		super(result);
	}

	@Override
	protected void fillData(IotRunCmdResult result) {
		if (result != null && result.getLongArgs() != null && !result.getLongArgs().isEmpty()) {
			mSwitch = NightModeSwitch.getNightModeSwitch(result.getLongArgs().get(0).intValue());
		}
	}

	public NightModeSwitch getNightModeSwitch() {
		return mSwitch;
	}

}
