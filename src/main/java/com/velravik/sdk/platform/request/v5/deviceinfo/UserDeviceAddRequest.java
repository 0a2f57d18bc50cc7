/*
 * Builds a request that adds a device to the user's account, copying the device id, display name,
 * location and core code into the body.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.device.SubscripType;

public class UserDeviceAddRequest extends V5BaseRequest {

  public UserDeviceAddRequest(int request_id, String device_id, String like_name, String location, String core_code, SubscripType subscription) {
    super("UserDeviceAdd", request_id);
    this.body.device_id = device_id;
    this.body.like_name = like_name;
    this.body.location = location;
    this.body.core_code = core_code;
    // The subscription is stored as its integer from getValue(), not as the enum, so a null
    // subscription throws here.
    this.body.subscription = subscription.getValue();
  }

  class Body {
    String device_id;
    String like_name;
    String location;
    String core_code;
    int subscription;
  }

  Body body = new Body();


}
