package com.velravik.sdk.device.util;

/**
 * 判断对象自己是否为null
 */

public interface CheckNullAble {

  /**
   * 对象自己是否为null
   *
   * @return true：对象自己为null
   */
  boolean checkNull();
}
