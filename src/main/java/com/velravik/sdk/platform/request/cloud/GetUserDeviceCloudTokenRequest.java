/*
 * Builds the UserDeviceCloudToken request with an empty body, and verifyParameters() always
 * passes.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class GetUserDeviceCloudTokenRequest extends V3BaseRequest {

  public Body body = new Body();

  public GetUserDeviceCloudTokenRequest(int request_id) {
    super("UserDeviceCloudToken", request_id);
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  private class Body {

  }
}
