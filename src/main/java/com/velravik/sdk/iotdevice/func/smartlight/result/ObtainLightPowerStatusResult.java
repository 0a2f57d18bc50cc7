/*
 * Reads a light's power state from the first long value of device report data and stores it as a
 * PowerStatus.
 */
package com.velravik.sdk.iotdevice.func.smartlight.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainLightPowerStatusResult extends IotReportCmdResult {
  private PowerStatus powerStatus;

  public PowerStatus getPowerStatus() {
    return powerStatus;
  }

  public void setPowerStatus(PowerStatus powerStatus) {
    this.powerStatus = powerStatus;
  }

  public ObtainLightPowerStatusResult(GetDeviceReportDataResult result) {
    super(result);
  }

  @Override
  protected void fillData(GetDeviceReportDataResult result) {
    if (result != null && result.getLongDatas() != null && !result.getLongDatas().isEmpty()) {
      long powerStatus = result.getLongDatas().get(0);
      // The value 1 maps to ON, and every other value, including 0 and negatives, maps to OFF. An
      // absent or empty value list leaves powerStatus null.
      if (powerStatus == 1) {
        setPowerStatus(PowerStatus.ON);
      } else {
        setPowerStatus(PowerStatus.OFF);
      }
    }
  }
}
