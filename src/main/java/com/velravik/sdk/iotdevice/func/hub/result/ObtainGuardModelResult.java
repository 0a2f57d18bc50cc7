/*
 * Reads the guard model from reported device data by narrowing the first long value to int and
 * looking it up with GuardModel.getGuardModel.
 */
package com.velravik.sdk.iotdevice.func.hub.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.hub.GuardModel;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

/**
 * Description :获取布防模式的结果
 */
public class ObtainGuardModelResult extends IotReportCmdResult {
  /**
   * Left null when the report, or its long-data list, is null or empty, so callers must check for
   * null.
   */
  private GuardModel mModel;

  public ObtainGuardModelResult(GetDeviceReportDataResult result) {
    super(result);
  }

  @Override protected void fillData(GetDeviceReportDataResult result) {
    if (result != null && result.getLongDatas() != null && !result.getLongDatas().isEmpty()) {
      mModel = GuardModel.getGuardModel(result.getLongDatas().get(0).intValue());
    }
  }

  public GuardModel getGuardModel() {
    return mModel;
  }
}
