/*
 * Builds a request that sets the message push status to the given integer.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetMsgPushStatusRequest extends V5BaseRequest {

 public SetMsgPushStatusRequest(int request_id, int status) {
  super("SetMsgPushStatus", request_id);
  this.body.status = status;
  // app_core comes from the global SDK builder, whose API type must already be set or getNum()
  // throws.
  this.app_core= Velravik.get().getBuilder().getApiType().getNum();
 }

 class Body {
  int status;
 }
 private Body body= new Body();
 private int app_core;


}
