/*
 * Carries a sensor listing result: string sensor ids, their count and a last value, each a plain
 * field with a getter and setter. The count is a separate field, not derived from the array.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class ListSensorResponse extends BaseCmdResponse {

  int sensor_ids_count;
  String[] sensor_ids;
  int last;

  public int getSensor_ids_count() {
    return sensor_ids_count;
  }

  public void setSensor_ids_count(int sensor_ids_count) {
    this.sensor_ids_count = sensor_ids_count;
  }

  public String[] getSensor_ids() {
    return sensor_ids;
  }

  public void setSensor_ids(String[] sensor_ids) {
    this.sensor_ids = sensor_ids;
  }


  public int getLast() {
    return last;
  }

  public void setLast(int last) {
    this.last = last;
  }
}
