/*
 * Builds the CheckDeviceStreamType request from a list of device ids, and verifyParameters()
 * always passes.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.List;

public class CheckDeviceStreamTypeRequest extends V3BaseRequest {

  public Body body = new Body();

  public CheckDeviceStreamTypeRequest(int request_id, List<String> list) {
    super("CheckDeviceStreamType", request_id);
    // The caller's list reference is stored as-is, so later changes to it show up in the body.
    this.body.device_ids = list;
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  private class Body {
    public List<String> device_ids;
  }
}
