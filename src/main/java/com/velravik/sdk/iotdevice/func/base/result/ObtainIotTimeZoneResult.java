package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

/**
 * Report-data result holding the first long datum, narrowed to int, as a time-zone value; it stays
 * 0 when the data is null or empty.
 */
public class ObtainIotTimeZoneResult extends IotReportCmdResult {
	/**
	 * Package-private, so classes in this package can read or write it directly, not only through
	 * getTimeZone.
	 */
	int timeZone;

	public ObtainIotTimeZoneResult(GetDeviceReportDataResult result) {
		super(result);
	}

	@Override
	protected void fillData(GetDeviceReportDataResult result) {
		if (result != null && result.getLongDatas() != null && !result.getLongDatas().isEmpty()) {
			timeZone = result.getLongDatas().get(0).intValue();
		}
	}

	public int getTimeZone() {
		return timeZone;
	}
}
