/*
 * Builds a request for one device's detail info; the constructor copies the given device id into
 * the body.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserDeviceDetailInfoRequest extends V5BaseRequest {

  public UserDeviceDetailInfoRequest(int request_id, String device_id) {
    super("UserDeviceDetailInfo", request_id);
    this.body.device_id = device_id;
  }

  class Body {
    String device_id;
  }

  Body body = new Body();


}
