/*
 * Lock opening methods coded 0 to 7. getLockOpenType tests codes 1 through 7 in turn and returns
 * OTHER for 0 and for any other value, so it never returns null.
 */
package com.velravik.sdk.platform.constant.device;

public enum LockOpenType {
  OTHER(0),FINGER_PRINT(1),PASSWORD(2),CREDIT_CARD(3),REMOTE(4),IRIS(5),FACE(6),KEY(7);
  int type;
  LockOpenType (int type){
    this.type = type;
  }

  public int getType() {
    return type;
  }

  public static LockOpenType getLockOpenType(int type){
    return type == FINGER_PRINT.type?FINGER_PRINT:
       type == PASSWORD.type ? PASSWORD:type == CREDIT_CARD.type?CREDIT_CARD:type==REMOTE.type?REMOTE:
          type == IRIS.type?IRIS:type == FACE.type?FACE:type == KEY.type?KEY:OTHER;
  }
}
