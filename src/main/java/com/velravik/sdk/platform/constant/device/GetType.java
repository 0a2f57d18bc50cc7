/*
 * Categories for fetching device lists, by who owns a device or how it reaches the user, coded 1
 * to 6. getGetType maps a code back to its constant.
 */
package com.velravik.sdk.platform.constant.device;

public enum GetType {
  /** 我的设备 */
  MINE(1),

  /** 与我分享的设备 */
  SHARE_WITH_ME(2),

  /** 公开的设备 */
  PUBLIC(3),

  /**
   * 关注的设备
   */
  ATTENTION(4),

  /**
   * 分享的设备
   */
  SHARE_WITH_OTHERS(5),

  /**
   * 家庭设备
   */
  FAMILY(6);


  private int num;
  GetType(int num){
    this.num = num;
  }

  public int getNum(){
    return this.num;
  }

  /**
   * Plain equality chain with no fallback constant. 0, negative values and codes above 6 return
   * null, so callers must check before use.
   */
  public static GetType getGetType(int num) {
    if (MINE.num == num) {
      return MINE;
    } else if (SHARE_WITH_ME.num == num) {
      return SHARE_WITH_ME;
    } else if (PUBLIC.num == num) {
      return PUBLIC;
    } else if(ATTENTION.num == num){
      return ATTENTION;
    }else if(SHARE_WITH_OTHERS.num == num){
      return SHARE_WITH_OTHERS;
    }else if(FAMILY.num == num) {
      return FAMILY;
    }else{
      return null;
    }
  }

}
