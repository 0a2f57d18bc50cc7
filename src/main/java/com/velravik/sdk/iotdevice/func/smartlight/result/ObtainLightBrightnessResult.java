/*
 * Holds the brightness read from device report data, taken from the first long value in fillData
 * and returned by getCurrentBrightness.
 */
package com.velravik.sdk.iotdevice.func.smartlight.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainLightBrightnessResult extends IotReportCmdResult{
  /**
   * Starts at -1 and stays there when the report is null or carries no long values, so a returned
   * -1 means no reading was present.
   */
  private long mBrightness = -1L;
  public ObtainLightBrightnessResult(GetDeviceReportDataResult result) {
    super(result);
  }

  public Long getCurrentBrightness() {
    return mBrightness;
  }

  private void setCurrentBrightness(Long orDefault) {
    mBrightness = orDefault;
  }

  @Override protected void fillData(GetDeviceReportDataResult result) {
    if (result == null || result.getLongDatas() == null || result.getLongDatas().isEmpty()) return;
    setCurrentBrightness(result.getLongDatas().get(0));
  }
}
