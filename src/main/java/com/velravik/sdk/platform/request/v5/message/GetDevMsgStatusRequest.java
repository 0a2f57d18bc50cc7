/*
 * Builds a request for a message's status by id; unlike most requests here it extends BaseRequest,
 * and it checks no parameters.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

public class GetDevMsgStatusRequest extends BaseRequest {

 @Override
 public boolean verifyParameters() {
  return true;
 }

 public GetDevMsgStatusRequest(int request_id, String msgId) {
  super("GetDevMsgStatus", request_id);
  this.body.msg_id = msgId;
 }

 class Body {
  String msg_id;
 }

 Body body = new Body();


}
