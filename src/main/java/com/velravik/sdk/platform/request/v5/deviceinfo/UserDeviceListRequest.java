/*
 * Builds the request for all of the user's devices.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserDeviceListRequest extends V5BaseRequest {

  public UserDeviceListRequest(int request_id, int pageNum, int rowsPerPage) {
    super("MyAllDeviceList",request_id,pageNum,rowsPerPage);
    // The body always asks for offset 0 and size 65535, whatever page arguments go to the base
    // class.
    this.body.size = 65535;
    this.body.offset = 0;
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  private class Body {
    public int offset;
    public int size;
  }

  public Body body = new Body();
}
