/*
 * Two-state door-magnet reading paired with its numeric code, used to decode reported long values.
 */
package com.velravik.sdk.iotdevice.func.magnet.constatnt;

public enum MagnetStatus {
  CLOSE(0),
  OPEN(1);

  private int status;

  MagnetStatus(int status) {
    this.status = status;
  }

  public int getStatusValue() {
    return status;
  }

  /**
   * Maps 0 to CLOSE and 1 to OPEN; any other value, such as 7, also falls back to CLOSE instead of
   * failing.
   */
  public static MagnetStatus getRingStatus(int status) {
    if(CLOSE.status == status)
      return CLOSE;
    else if(OPEN.status == status)
      return OPEN;
    else
      return CLOSE;
  }

}
