/*
 * Holds a generic enum lookup helper taking a class, an int value and a method name.
 */
package com.velravik.sdk.device.util;

/**
 * enum工具
 */

public class EnumUtil {

  /**
   * 未实现，始终返回null
   */
  public static <T> T getEnum(Class<T> enumClass, int intValue, String intValMethodName) {
    return null;
  }
}
