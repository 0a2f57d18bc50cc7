/*
 * Builds the HubSubDeviceList request for one hub device, storing the hub's id in the body.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetSubDeviceListRequest extends V5BaseRequest {

  public GetSubDeviceListRequest(int requestId, String hubDevId) {
    // Page 1 and page size 65535 are fixed here, so callers cannot choose the paging.
    super("HubSubDeviceList", requestId, 1, 65535);
    body.hub_id = hubDevId;
  }

  public Body body = new Body();

  @Override
  public boolean verifyParameters() {
    return true;
  }

  public class Body {

    String hub_id;//主设备tdd码
  }

}
