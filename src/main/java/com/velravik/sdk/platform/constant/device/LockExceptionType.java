/*
 * Lock alarm types coded 1 to 3. getLockState maps 0 and every unmatched code to OTHER, so it
 * never returns null.
 */
package com.velravik.sdk.platform.constant.device;

public enum LockExceptionType {
  UNLOCK_3_FAILURE(1),LOCK_PRIED(2),BREAKING_INTO(3),OTHER(0);
  int state;
  LockExceptionType(int state) {
    this.state = state;
  }

  public int getState() {
    return state;
  }
  public static LockExceptionType getLockState(int state){
    return state == UNLOCK_3_FAILURE.state?UNLOCK_3_FAILURE:state == LOCK_PRIED.state?
            LOCK_PRIED:state == BREAKING_INTO.state?BREAKING_INTO:OTHER;
  }
}
