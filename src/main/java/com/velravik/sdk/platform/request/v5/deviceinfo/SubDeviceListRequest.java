/*
 * Builds a request for the sub-devices of one hub, passing 1 and 65535 where the device-list
 * request passes its page number and rows per page.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 拉取HUB下子设备列表
 *
 */
public class SubDeviceListRequest extends V5BaseRequest {

  public SubDeviceListRequest(int requestId, String hubDevId) {
    super("HubSubDeviceList", requestId, 1, 65535);
    this.body.hub_id = hubDevId;
  }

  public Body body = new Body();

  public class Body {
    String hub_id;
  }
}
