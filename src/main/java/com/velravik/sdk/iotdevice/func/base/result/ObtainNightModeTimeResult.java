package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

/**
 * Report-data result that reads start and end minutes from the first two long data entries, and
 * leaves both at 0 when the data is null or empty.
 */
public class ObtainNightModeTimeResult extends IotReportCmdResult {

	private int mStartMins;
	private int mEndMins;

	public ObtainNightModeTimeResult(GetDeviceReportDataResult result) {
		super(result);
	}

	@Override
	protected void fillData(GetDeviceReportDataResult result) {
		if (result != null && result.getLongDatas() != null && !result.getLongDatas().isEmpty()) {
			mStartMins = result.getLongDatas().get(0).intValue();
			// Once the list is non-empty it must hold at least two entries; a single entry makes
			// get(1) throw IndexOutOfBoundsException.
			mEndMins = result.getLongDatas().get(1).intValue();
		}
	}

	public int getStartMins() {
		return mStartMins;
	}

	public int getEndMins() {
		return mEndMins;
	}

}
