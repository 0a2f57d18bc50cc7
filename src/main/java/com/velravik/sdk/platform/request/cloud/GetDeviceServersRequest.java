/*
 * Builds the GetDeviceServers request from a list of device ids, and verifyParameters() always
 * passes.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceServersRequest extends V3BaseRequest {

  public Body body = new Body();

  public GetDeviceServersRequest(int request_id, List<String> deviceIds) {
    super("GetDeviceServers", request_id);
    // The ids are copied into a new list, so later changes to the caller's list do not reach the
    // body; duplicates are kept.
    body.device_ids = new ArrayList<>();
    for (String deviceId : deviceIds) {
      body.device_ids.add(deviceId);
    }
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  private class Body {
    public List<String> device_ids;
  }
}
