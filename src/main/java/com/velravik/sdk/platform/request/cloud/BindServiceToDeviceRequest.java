/*
 * Builds the BindServiceToDevice request, storing the action state's number with the device id,
 * channel number and id; verifyParameters() always passes.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.cloud.ActionState;

public class BindServiceToDeviceRequest extends V3BaseRequest {

  public Body body = new Body();

  public BindServiceToDeviceRequest(int requestId, ActionState state, String deviceId, int chanNum, String id) {
    super("BindServiceToDevice", requestId);
    // A null state throws NullPointerException here.
    body.action = state.getNum();
    body.device_id = deviceId;
    body.chan_no = chanNum;
    body.id = id;
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  private class Body {
    public int action;
    public String device_id;
    public int chan_no;
    public String id;
  }
}
