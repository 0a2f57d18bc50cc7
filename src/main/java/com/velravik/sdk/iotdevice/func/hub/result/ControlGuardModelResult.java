/*
 * Reads the guard model from a run-command reply by narrowing the first long argument to int and
 * looking it up with GuardModel.getGuardModel.
 */
package com.velravik.sdk.iotdevice.func.hub.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.hub.GuardModel;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlGuardModelResult extends IotRunResult {

  /**
   * Left null when the reply, or its long-argument list, is null or empty.
   */
  private GuardModel mModel;

  public ControlGuardModelResult(IotRunCmdResult result) {
    super(result);
  }

  @Override protected void fillData(IotRunCmdResult result) {
    if (result != null && result.getLongArgs() != null && !result.getLongArgs().isEmpty()) {
      mModel = GuardModel.getGuardModel(result.getLongArgs().get(0).intValue());
    }
  }

  public GuardModel getGuardModel() {
    return mModel;
  }
}
