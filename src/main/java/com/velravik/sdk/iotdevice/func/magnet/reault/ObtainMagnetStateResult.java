/*
 * Reads the door-magnet state from reported device data by narrowing the first long value to int
 * and decoding it with MagnetStatus.getRingStatus.
 */
package com.velravik.sdk.iotdevice.func.magnet.reault;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.magnet.constatnt.MagnetStatus;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainMagnetStateResult extends IotReportCmdResult {

  /**
   * Left null when the report, or its long-data list, is null or empty, so callers must check for
   * null.
   */
  private MagnetStatus magnetStatus;

  public ObtainMagnetStateResult(GetDeviceReportDataResult result) {
    super(result);
  }

  @Override protected void fillData(GetDeviceReportDataResult result) {
    if (result != null && result.getLongDatas() != null && !result.getLongDatas().isEmpty()) {
      magnetStatus = MagnetStatus.getRingStatus(result.getLongDatas().get(0).intValue());
    }
  }

  public MagnetStatus getMagnetStatus() {
    return magnetStatus;
  }
}
