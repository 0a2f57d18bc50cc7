/*
 * Builds a report of a doorbell state for one device and push id, on behalf of the given user.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.v3.message.DoorbellAction;

public class ReportDoorBellStateRequest extends V5BaseRequest {

 public ReportDoorBellStateRequest(int request, String device_id, String push_id, String user_id, DoorbellAction action) {
  super("ReportDoorBellState", request);
  this.body.device_id = device_id;
  this.body.push_id = push_id;
  this.body.user_id = user_id;
  // action must be non-null; its number, not the enum, becomes state.
  this.body.state = action.getNum();
 }

 class Body {
  String device_id;
  String push_id;
  String user_id;
  int state;
 }

 public Body body = new Body();


}
