/*
 * Switch-side type for fetched timer tasks: it reuses the socket's timer-task result and only
 * forwards the device report to that class's constructor.
 */
package com.velravik.sdk.iotdevice.func.smartswitch.result;

import com.velravik.sdk.iotdevice.func.smartsocket.result.ObtainSmartSocketTimeTaskResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

/**
 * 智能开关获取设置过的定时任务
 *
 */
public class ObtainSwitchTimeTaskResult extends ObtainSmartSocketTimeTaskResult {

	public ObtainSwitchTimeTaskResult(GetDeviceReportDataResult reportDataResult) {
		super(reportDataResult);
	}
}
