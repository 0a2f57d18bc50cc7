/*
 * Lock states coded 0 to 3. getLockState returns OTHER both for 3 and for any code it does not
 * match, so it never returns null.
 */
package com.velravik.sdk.platform.constant.device;

public enum LockState {
  OPEN(0),CLOSE(1),EXCEPTION(2),OTHER(3);
  int state;
  LockState(int state) {
    this.state = state;
  }

  public int getState() {
    return state;
  }
  public static LockState getLockState(int state){
    return state == OPEN.state?OPEN:state == CLOSE.state?CLOSE:state==EXCEPTION.state?EXCEPTION:OTHER;
  }
}
