/*
 * Reads the pairing state from reported device data by narrowing the first long value to int and
 * looking it up with MakePairState.getMakePairState.
 */
package com.velravik.sdk.iotdevice.func.hub.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.hub.MakePairState;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

/**
 * Description :获取配对状态的结果
 */
public class ObtainMaikPairStateResult extends IotReportCmdResult {

  /**
   * Left null when the report, or its long-data list, is null or empty, so callers must check for
   * null.
   */
  private MakePairState state;

  public ObtainMaikPairStateResult(GetDeviceReportDataResult result) {
    super(result);
  }

  @Override protected void fillData(GetDeviceReportDataResult result) {
    if (result != null && result.getLongDatas() != null && !result.getLongDatas().isEmpty()) {
      state = MakePairState.getMakePairState(result.getLongDatas().get(0).intValue());
    }
  }

  public MakePairState getMakePairState() {
    return state;
  }
}
