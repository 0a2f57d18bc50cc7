/*
 * Reads the pairing state from a run-command reply by narrowing the first long argument to int and
 * looking it up with MakePairState.getMakePairState.
 */
package com.velravik.sdk.iotdevice.func.hub.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.hub.MakePairState;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlMakePairStateResult extends IotRunResult {

  /**
   * Left null when the reply, or its long-argument list, is null or empty.
   */
  private MakePairState state;

  public ControlMakePairStateResult(IotRunCmdResult result) {
    super(result);
  }

  @Override protected void fillData(IotRunCmdResult result) {
    if (result != null && result.getLongArgs() != null && !result.getLongArgs().isEmpty()) {
      state = MakePairState.getMakePairState(result.getLongArgs().get(0).intValue());
    }
  }

  public MakePairState getMakePairState() {
    return state;
  }
}
