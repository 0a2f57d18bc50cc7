/*
 * Builds the GetDanaServiceList request: page and pagesize go to the superclass, and the service
 * type is stored as its number. verifyParameters() always passes.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.cloud.ServiceType;

public class GetDanaServicesListRequest extends V3BaseRequest {

  public Body body = new Body();

  public GetDanaServicesListRequest(int request_id, ServiceType serviceType, int page, int pagesize) {
    super("GetDanaServiceList", request_id, page, pagesize);
    body.service_type = serviceType.getNum();
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  private class Body {
    public int service_type;
  }
}
