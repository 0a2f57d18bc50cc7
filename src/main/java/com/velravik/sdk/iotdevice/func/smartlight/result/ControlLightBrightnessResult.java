/*
 * Holds the brightness a light reports after a run command, taken from the first long argument of
 * the IotRunCmdResult in fillData.
 */
package com.velravik.sdk.iotdevice.func.smartlight.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlLightBrightnessResult extends IotRunResult {
  /**
   * Starts at -1 and stays -1 when the result is null or has no long arguments, so -1 means no
   * brightness was read.
   */
  private long mBrightness = -1L;
  public ControlLightBrightnessResult(IotRunCmdResult result) {
    super(result);
  }

  public Long getCurrentBightness() {
    return mBrightness;
  }

  private void setCurrentBrightness(Long orDefault) {
    mBrightness = orDefault;
  }

  @Override protected void fillData(IotRunCmdResult result) {
    if (result == null || result.getLongArgs() == null || result.getLongArgs().isEmpty()) return;
    setCurrentBrightness(result.getLongArgs().get(0));
  }
}
