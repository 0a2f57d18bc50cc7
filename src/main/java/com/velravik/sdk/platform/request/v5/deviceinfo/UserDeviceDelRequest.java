package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.base.ApiType;

public class UserDeviceDelRequest extends V5BaseRequest {

  /**
   * core_code and app_core come from the global Velravik builder, so the SDK must be set up before
   * this request is built.
   */
  public UserDeviceDelRequest(int request_id, String device_id) {
    super("UserDeviceDel", request_id);
    this.body.device_id = device_id;
    this.body.core_code=Velravik.get().getBuilder().getEnterpriseCode();
    ApiType type = Velravik.get().getBuilder().getApiType();
    // With no API type set, app_core stays 0.
    if(type != null) this.app_core = type.getNum();
  }

  class Body {
    String device_id;

    String core_code;
  }
  public int app_core;

  Body body = new Body();


}
