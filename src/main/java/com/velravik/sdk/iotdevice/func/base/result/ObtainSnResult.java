/*
 * Run-command result that keeps the first string argument as the serial number. getSn returns null
 * when the result or its string arguments are null or empty.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ObtainSnResult extends IotRunResult {

	private String mSn;

	public ObtainSnResult(IotRunCmdResult result) {
		super(result);
	}

	public String getSn() {
		return mSn;
	}

	@Override
	protected void fillData(IotRunCmdResult result) {
		if (result != null && result.getStringArgs() != null && !result.getStringArgs().isEmpty()) {
			mSn = result.getStringArgs().get(0);
		}
	}

}
