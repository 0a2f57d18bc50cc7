/*
 * Returns true when Build exposes a public hasSmartBar method, found by reflection. getMethod
 * throws when the method is absent, and the catch turns that into false.
 */
package com.velravik.video.player.util;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * 手机系统检测类
 *
 */
public class PhoneSystemUtil {

  /**
   * 检测是否为flyme
   *
   */
  public static boolean isFlyme(){
    try {
      final Method method = Build.class.getMethod("hasSmartBar");
      return method != null;
    } catch (final Exception e) {
      return false;
    }
  }
}
