/*
 * Builds the UserCloudToken request with an empty body, and verifyParameters() always passes.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class GetUserCloudTokenRequest extends V3BaseRequest {

  public Body body = new Body();

  public GetUserCloudTokenRequest(int request_id) {
    super("UserCloudToken", request_id);
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  private class Body {

  }
}
