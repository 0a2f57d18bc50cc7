/*
 * Gives system message kinds integer codes; getType resolves only 100 and 101 to constants and
 * returns null for every other code.
 */
package com.velravik.sdk.platform.constant.v4;

public enum SysMsgType {
  CANCEL_SHARE(100),

  ADD_SHARE(101),

  HEIGHT(3);

  private int num = 0;

  SysMsgType(int num) {
    this.num = num;
  }

  public int getValue() {
    return this.num;
  }

  public static SysMsgType getType(int num) {
    return (CANCEL_SHARE.num == num) ? CANCEL_SHARE :
        (ADD_SHARE.num == num) ? ADD_SHARE : null;
  }
}
