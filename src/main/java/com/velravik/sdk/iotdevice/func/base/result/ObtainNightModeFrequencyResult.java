/*
 * Report-data result that reads the first long datum as a seconds count, keeping its low 32 bits
 * through intValue. getSecs returns 0 when the result or its data list is null or empty.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainNightModeFrequencyResult extends IotReportCmdResult {

	private int mSecs;

	public ObtainNightModeFrequencyResult(GetDeviceReportDataResult result) {
		super(result);
	}

	@Override
	protected void fillData(GetDeviceReportDataResult result) {
		if (result != null && result.getLongDatas() != null && !result.getLongDatas().isEmpty()) {
			mSecs = result.getLongDatas().get(0).intValue();
		}
	}

	public int getSecs() {
		return mSecs;
	}

}
