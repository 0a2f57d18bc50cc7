/*
 * Parses a temperature report the same way as the humidity result: index 0 is the raw reading, and
 * index 1 is the factor applied to it.
 */
package com.velravik.sdk.iotdevice.func.sylph.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import java.util.List;

/**
 * 获取智能空气检测仪的温度
 */
public class ObtainTemperatureResult extends IotReportCmdResult {

  private double temperature;

  public ObtainTemperatureResult(GetDeviceReportDataResult entity) {
    super(entity);
  }

  @Override
  protected void fillData(GetDeviceReportDataResult entity) {
    // A null entity, a null list or an empty list all leave temperature at its default of 0.
    if (entity != null && entity.getLongDatas() != null && !entity.getLongDatas().isEmpty()) {
      List<Long> data = entity.getLongDatas();
      long multi = data.get(1);

      if (multi >= 0) {
        setTemperature(data.get(0) * (multi));
      } else {
        // Casting to double before dividing keeps fractions; e.g. [-55, -10] gives -5.5.
        setTemperature((double) data.get(0) / Math.abs(multi));
      }
    }
  }

  public double getTemperature() {
    return temperature;
  }

  public void setTemperature(double temperature) {
    this.temperature = temperature;
  }
}
