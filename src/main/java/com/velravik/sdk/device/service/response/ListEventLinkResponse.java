/*
 * Holds the result of listing event links: an array of link ids and a separate count, each set and
 * read through plain accessors. The count is stored on its own and is not computed from the array
 * length.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class ListEventLinkResponse extends BaseCmdResponse {
  int[] eventlink_ids;
  int eventlink_ids_count;

  public int getEventlink_ids_count() {
    return eventlink_ids_count;
  }

  public void setEventlink_ids_count(int eventlink_ids_count) {
    this.eventlink_ids_count = eventlink_ids_count;
  }

  public int[] getEventlink_ids() {
    return eventlink_ids;
  }

  public void setEventlink_ids(int[] eventlink_ids) {
    this.eventlink_ids = eventlink_ids;
  }
}
