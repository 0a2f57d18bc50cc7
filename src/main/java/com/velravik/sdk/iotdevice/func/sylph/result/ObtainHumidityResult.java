/*
 * Parses a humidity report: index 0 holds the raw reading and index 1 a factor that multiplies it
 * when non-negative and divides it by its absolute value otherwise.
 */
package com.velravik.sdk.iotdevice.func.sylph.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import java.util.List;

/**
 * 获取空气质量检测仪器的湿度
 */
public class ObtainHumidityResult extends IotReportCmdResult {

  private double humidity;

  public ObtainHumidityResult(GetDeviceReportDataResult entity) {
    super(entity);
  }

  @Override
  protected void fillData(GetDeviceReportDataResult entity) {
    if (entity != null) {
      List<Long> data = entity.getLongDatas();
      // A null or empty list leaves humidity at its default of 0.
      if (data != null && !data.isEmpty()) {
        long multi = data.get(1);

        if (multi >= 0) {
          setHumidity(data.get(0) * (multi));
        } else {
          // The cast forces floating-point division, so [655, -10] yields 65.5 rather than the
          // truncated long 65.
          setHumidity((double) data.get(0) / Math.abs(multi));
        }
      }
    }
  }

  public double getHumidity() {
    return humidity;
  }

  public void setHumidity(double humidity) {
    this.humidity = humidity;
  }
}
