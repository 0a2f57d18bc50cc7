/*
 * Builds a request for message abstracts of several devices, filtered by one push message type.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

import java.util.List;

public class GetDevMsgAbstractRequest extends V5BaseRequest {

 public GetDevMsgAbstractRequest(int request_id, List<String> deviceIds, PushMsgType msgType) {
  super("GetDevMsgAbstract", request_id);
  this.body.device_ids = deviceIds;
  // msgType must be non-null because getNum() is called on it; only its number goes into the body.
  this.body.msg_type =  msgType.getNum();
 }

 class Body {
  List<String> device_ids;
  int msg_type;
 }

 Body body= new Body();

}
