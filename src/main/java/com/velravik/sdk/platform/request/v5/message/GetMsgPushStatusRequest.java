/*
 * Builds a request with an empty body that reads the message push status.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetMsgPushStatusRequest extends V5BaseRequest {

 public GetMsgPushStatusRequest(int request_id) {
  super("GetMsgPushStatus", request_id);
 }

 class Body {

 }
 private Body body= new Body();
 /**
  * This initializer runs after the base constructor, so the SDK builder and its API type must be
  * set before this request is created.
  */
 private int app_core= Velravik.get().getBuilder().getApiType().getNum();


}
