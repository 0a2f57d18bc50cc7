/*
 * Builds the GetPayWebServers request; it carries no body, and verifyParameters() always passes.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class GetPayWebServersRequest extends V3BaseRequest {

  public GetPayWebServersRequest(int request_id) {
    super("GetPayWebServers", request_id);

  }

  @Override
  public boolean verifyParameters() {
    return true;
  }
}
