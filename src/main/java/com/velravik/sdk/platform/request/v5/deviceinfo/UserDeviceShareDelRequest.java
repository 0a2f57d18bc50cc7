/*
 * Builds a request that removes the sharing of one device; its body carries only the device id.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * @see com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareRequest
 */
public class UserDeviceShareDelRequest extends V5BaseRequest {
  public UserDeviceShareDelRequest(int request_id, String device_id) {
    super("UserDeviceShareDel", request_id);
    this.body.device_id = device_id;
  }

  Body body = new Body();

  class Body {
    String device_id;
  }


}
