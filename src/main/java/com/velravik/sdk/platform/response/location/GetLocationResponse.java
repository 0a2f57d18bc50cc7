/*
 * Reply type paired with GetLocationRequest through getRelateRequestClass; its body list holds
 * Body entries, each with an IP address, a location string and an address string.
 */
package com.velravik.sdk.platform.response.location;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.location.GetLocationRequest;

import java.util.List;

public class GetLocationResponse extends BaseResponse {
  public List<Body> body;
  @Override
  public Class<GetLocationRequest> getRelateRequestClass() {
    return GetLocationRequest.class;
  }

  public class Body {
    public String ipaddr;
    public String location;
    public String address;
  }
}
