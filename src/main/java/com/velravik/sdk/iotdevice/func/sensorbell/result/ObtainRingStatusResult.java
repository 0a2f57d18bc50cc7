/*
 * Wraps device report data from a query and decodes the ring status from its first long data
 * value, returned by getRingStatus; it mirrors the control result but reads getLongDatas.
 */
package com.velravik.sdk.iotdevice.func.sensorbell.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.sensorbell.constant.RingStatus;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainRingStatusResult extends IotReportCmdResult {
  public ObtainRingStatusResult(GetDeviceReportDataResult result) {
    super(result);
  }

  private RingStatus ringStatus;

  @Override
  protected void fillData(GetDeviceReportDataResult result) {
    // No result or an empty data list leaves ringStatus null rather than defaulting to CLOSE.
    if (result != null && result.getLongDatas() != null && !result.getLongDatas().isEmpty()) {
      ringStatus = RingStatus.getRingStatus(result.getLongDatas().get(0).intValue());
    }
  }

  public RingStatus getRingStatus() {
    return ringStatus;
  }
}
