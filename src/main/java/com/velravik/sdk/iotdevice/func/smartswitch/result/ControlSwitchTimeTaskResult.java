/*
 * Reuses the smart socket's timer-setting result for switches, handing the run-command result
 * straight to the parent and adding no behavior of its own.
 */
package com.velravik.sdk.iotdevice.func.smartswitch.result;

import com.velravik.sdk.iotdevice.func.smartsocket.result.ControlSmartSocketTimeTaskResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

/**
 * 设置智能开关定时开关
 */
public class ControlSwitchTimeTaskResult extends ControlSmartSocketTimeTaskResult {

	public ControlSwitchTimeTaskResult(IotRunCmdResult runCmdResult) {
		super(runCmdResult);
	}
}
