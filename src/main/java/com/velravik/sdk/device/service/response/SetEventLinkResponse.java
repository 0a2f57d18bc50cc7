/*
 * Holds the reply to setting an event link: a loop value, a list of loop event link ids with its
 * own count, and an optional single event link id whose presence is flagged by has_eventlink_id.
 * All fields are package-private and reached through plain getters and setters.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * 联动动作，当报警发生时报警动作
 */
public class SetEventLinkResponse extends BaseCmdResponse {

  int loop;
  int loop_eventlink_ids_count;
  int[] loop_eventlink_ids;

  /**
   * Marks whether eventlink_id holds a value; an unset int reads as 0, so eventlink_id alone
   * cannot signal absence.
   */
  boolean has_eventlink_id;
  int eventlink_id;

  public int getLoop() {
    return loop;
  }

  public void setLoop(int loop) {
    this.loop = loop;
  }

  public int getLoop_eventlink_ids_count() {
    return loop_eventlink_ids_count;
  }

  public void setLoop_eventlink_ids_count(int loop_eventlink_ids_count) {
    this.loop_eventlink_ids_count = loop_eventlink_ids_count;
  }

  public int[] getLoop_eventlink_ids() {
    return loop_eventlink_ids;
  }

  public void setLoop_eventlink_ids(int[] loop_eventlink_ids) {
    this.loop_eventlink_ids = loop_eventlink_ids;
  }

  public boolean isHas_eventlink_id() {
    return has_eventlink_id;
  }

  public void setHas_eventlink_id(boolean has_eventlink_id) {
    this.has_eventlink_id = has_eventlink_id;
  }

  public int getEventlink_id() {
    return eventlink_id;
  }

  public void setEventlink_id(int eventlink_id) {
    this.eventlink_id = eventlink_id;
  }
}
