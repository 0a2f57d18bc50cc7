/*
 * Wraps the reply to a delete-sub-device command; fillData reads nothing, so the result holds only
 * what its base class keeps.
 */
package com.velravik.sdk.iotdevice.func.hub.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class DeleteSubDeviceResult extends IotRunResult {

  public DeleteSubDeviceResult(IotRunCmdResult result) {
    super(result);
  }

  @Override protected void fillData(IotRunCmdResult result) {

  }
}
