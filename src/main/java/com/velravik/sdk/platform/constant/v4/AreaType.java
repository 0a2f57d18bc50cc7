/*
 * Gives three area kinds the integer codes 0, 1 and 2; getType maps a code back to its constant
 * and returns null for any other code.
 */
package com.velravik.sdk.platform.constant.v4;

public enum AreaType {
  /**
   * 普通
   */
  NONDAFULT(0),

  /**
   * 首页推荐
   */
  DEFAULT_RECOMMEND(1),

  /**
   * 隐藏
   */
  DEFAULT_HIDE(2);

  private int num = 0;

  AreaType(int num) {
    this.num = num;
  }

  public int getValue() {
    return this.num;
  }

  public static AreaType getType(int num) {
    return (DEFAULT_RECOMMEND.num == num) ? DEFAULT_RECOMMEND :
        (NONDAFULT.num == num) ? NONDAFULT : (DEFAULT_HIDE.num == num) ? DEFAULT_HIDE : null;
  }
}
