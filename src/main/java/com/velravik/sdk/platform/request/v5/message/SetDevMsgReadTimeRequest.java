/*
 * Builds a request that sets message read times; each entry holds a device id, a read time and a
 * message type, and the caller's list goes into the body as given.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class SetDevMsgReadTimeRequest extends V5BaseRequest {

 public SetDevMsgReadTimeRequest(int request_id, List<SetTimeRead> setTimeReads) {
  super("SetDevMsgReadTime", request_id);
  this.body.setTimeReads = setTimeReads;
 }

 public class SetTimeRead {
  String device_id;
  long read_time;
  int msg_type;
 }

 public Body body = new Body();

 class Body {
  List<SetTimeRead> setTimeReads;
 }


}
