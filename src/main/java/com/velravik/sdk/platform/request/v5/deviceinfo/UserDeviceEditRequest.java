/*
 * Builds a request that renames a device, storing the device id and the new display name in the
 * body.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserDeviceEditRequest extends V5BaseRequest {

  public UserDeviceEditRequest(int request_id, String device_id, String like_name) {
    super("UserDeviceEdit",request_id);
    this.body.device_id = device_id;
    this.body.like_name = like_name;
  }

  class Body {
    String device_id;
    String like_name;
  }

  Body body = new Body();


}
