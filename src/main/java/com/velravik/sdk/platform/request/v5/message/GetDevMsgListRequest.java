/*
 * Builds a request for one device's messages of one push type between a start and an end time.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

public class GetDevMsgListRequest extends V5BaseRequest {

 public GetDevMsgListRequest(int requestId, String deviceId, PushMsgType type,
                             long startTime, long endTime, int size) {
  super("GetDevMsgList", requestId);
  this.body.device_id = deviceId;
  // type must be non-null; its number, not the enum, goes into the body.
  this.body.msg_type = type.getNum();
  this.body.start_time = startTime;
  this.body.end_time = endTime;
  // The size argument is stored as total_num.
  this.body.total_num = size;
 }

 private class Body {
  public String device_id;
  public int msg_type;
  public long start_time;
  public long end_time;
  public int total_num;
  public MsgTag msg_tag;

 }
 private class MsgTag{
  String face_id;
 }

 public Body body = new Body();

}
