/*
 * Builds the GetObjectsList request for a directory, with a type filter, a sort order and a
 * keyword. page and pagesize go to the superclass, and verifyParameters() always passes.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.cloud.FileObjectReqType;
import com.velravik.sdk.platform.constant.cloud.FileObjectSortMethod;

public class GetObjectsListRequest extends V3BaseRequest {

  public Body body = new Body();

  public GetObjectsListRequest(int request_id, String dir_id, FileObjectReqType fileObjectReqType,
                               FileObjectSortMethod fileObjectSortMethod, String key_word, int page, int pagesize) {
    super("GetObjectsList", request_id, page, pagesize);
    body.dir_id = dir_id;
    // Both enums are stored as their getNum() values; dir_id and key_word are stored unchecked,
    // null included.
    body.types = fileObjectReqType.getNum();
    body.order_by = fileObjectSortMethod.getNum();
    body.key_word = key_word;
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  private class Body {
    public String dir_id;
    public int types;
    public int order_by;
    public String key_word;
  }
}
