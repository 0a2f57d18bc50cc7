/*
 * Lock actions coded 0 for lock and 1 for unlock. getLockAction maps every other code to OTHER, so
 * it never returns null.
 */
package com.velravik.sdk.platform.constant.device;

public enum LockAction {
  LOCK(0), UNLOCK(1),OTHER(2);

  int action;
  LockAction(int action) {
    this.action = action;
  }

  public int getAction() {
    return action;
  }
  
  public static LockAction getLockAction(int action){
    return  action ==LOCK.action ? LOCK:action == UNLOCK.action?UNLOCK:OTHER;
  }
}
