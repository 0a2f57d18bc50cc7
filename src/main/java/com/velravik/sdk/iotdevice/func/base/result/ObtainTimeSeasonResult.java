/*
 * Report-data result that decodes the first long datum through TimeSeason.getTimeSeason, so 1
 * becomes SUMMER and an unknown 5 becomes NONE. getTimeSeason returns null when the data is null
 * or empty.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.base.constants.TimeSeason;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainTimeSeasonResult extends IotReportCmdResult {

	private TimeSeason mTimeSeason;

	public ObtainTimeSeasonResult(GetDeviceReportDataResult result) {
		super(result);
	}

	@Override
	protected void fillData(GetDeviceReportDataResult result) {
		if (result != null && result.getLongDatas() != null && !result.getLongDatas().isEmpty()) {
			mTimeSeason = TimeSeason.getTimeSeason(result.getLongDatas().get(0).intValue());
		}
	}

	public TimeSeason getTimeSeason() {
		return mTimeSeason;
	}

}
