/*
 * Builds the UserOrderCloudList request for a time range, and page and pagesize go to the
 * superclass.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class GetUserOrderCloudListRequest extends V3BaseRequest {

  public Body body = new Body();

  public GetUserOrderCloudListRequest(int request_id, int page, int pagesize, long startTime, long endTime) {
    super("UserOrderCloudList", request_id, page, pagesize);
    // Integer division by 1000 truncates, so 1500999 becomes 1500. The long is then narrowed to
    // int, which wraps quotients outside the int range.
    body.start_time = (int) (startTime / 1000);
    body.end_time = (int) (endTime / 1000);
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  private class Body {
    public int start_time;
    public int end_time;
  }
}
