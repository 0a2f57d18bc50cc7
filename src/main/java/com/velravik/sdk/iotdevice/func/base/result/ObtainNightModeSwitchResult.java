/*
 * Report-data result that decodes the first long datum into a NightModeSwitch. getNightModeSwitch
 * returns null if no data arrived. It returns CLOSE for 0 and for unknown values such as 4, and
 * OPEN only for 1.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.base.constants.NightModeSwitch;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainNightModeSwitchResult extends IotReportCmdResult {

	private NightModeSwitch mSwitch;

	public ObtainNightModeSwitchResult(GetDeviceReportDataResult result) {
		super(result);
	}

	@Override
	protected void fillData(GetDeviceReportDataResult result) {
		if (result != null && result.getLongDatas() != null && !result.getLongDatas().isEmpty()) {
			mSwitch = NightModeSwitch.getNightModeSwitch(result.getLongDatas().get(0).intValue());
		}
	}

	public NightModeSwitch getNightModeSwitch() {
		return mSwitch;
	}

}
