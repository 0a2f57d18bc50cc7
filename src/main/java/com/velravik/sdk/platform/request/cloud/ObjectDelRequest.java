package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.List;

public class ObjectDelRequest extends V3BaseRequest {

  /**
   * The ids are sent under body.object_ids.
   */
  public Body body = new Body();

  /**
   * The ids of the files to delete are sent as given.
   */
  public ObjectDelRequest(int request_id, List<String> object_ids) {
    super("ObjectDel", request_id);
    body.object_ids = object_ids;
  }

  @Override
  public boolean verifyParameters() {
    // Always passes, so a null or empty id list is not rejected here.
    return true;
  }

  private class Body {
    public List<String> object_ids;
  }
}
