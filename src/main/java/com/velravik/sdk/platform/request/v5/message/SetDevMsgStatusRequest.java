/*
 * Builds a request that sets one message's status; it extends BaseRequest rather than the V5 base
 * and checks no parameters.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.constant.push.MsgStatus;

public class SetDevMsgStatusRequest extends BaseRequest {

 @Override
 public boolean verifyParameters() {
  return true;
 }

 public SetDevMsgStatusRequest(int request_id, String msgId, MsgStatus msgStatus) {
  super("SetDevMsgStatus", request_id);
  this.body.msg_id = msgId;
  // msgStatus must be non-null, since getStatus() is called on it and only that int is sent.
  this.body.status = msgStatus.getStatus();
 }

 Body body = new Body();

 class Body {
  String msg_id;
  int status;
 }



}
