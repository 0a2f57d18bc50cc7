/*
 * Builds the GetFreeService request; it carries no body, and verifyParameters() always passes.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class GetFreeServiceRequest extends V3BaseRequest {

  public GetFreeServiceRequest(int request_id) {
    super("GetFreeService", request_id);
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }
}
