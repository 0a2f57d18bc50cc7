/*
 * Device online states coded 0 to 4. getOnlineType checks ONLINE, OFFLINE, SUSPEND and SLEEP, and
 * returns OTHER for 2 and for any unknown code.
 */
package com.velravik.sdk.platform.constant.device;

public enum OnlineType {
  OFFLINE(0),

  ONLINE(1),

  OTHER(2),

  SUSPEND(3),

  SLEEP(4);

  public static OnlineType getOnlineType(int type) {
    return ONLINE.num == type ? ONLINE : OFFLINE.num == type ? OFFLINE : SUSPEND.num == type ? SUSPEND :
        SLEEP.num == type ? SLEEP : OTHER;
  }

  private int num;

  private OnlineType(int num) {
    this.num = num;
  }


  public int getNum() {
    return num;
  }
}
