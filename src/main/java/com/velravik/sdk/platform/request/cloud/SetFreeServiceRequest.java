/*
 * Builds the SetFreeService request carrying a package id, and verifyParameters() always passes.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class SetFreeServiceRequest extends V3BaseRequest {

  public Body body = new Body();

  public SetFreeServiceRequest(int request_id, int package_id) {
    super("SetFreeService", request_id);
    body.package_id = package_id;
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  private class Body {
    public int package_id;
  }
}
