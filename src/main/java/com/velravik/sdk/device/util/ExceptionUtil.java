/*
 * Builds DeviceSdkNullPointerException instances whose message names the null object's class and
 * the calling method; RxHelper uses it for its argument checks.
 */
package com.velravik.sdk.device.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Exception util
 *
 */

public class ExceptionUtil {

  /**
   * get null point exception in sdk
   */
  public static DeviceSdkNullPointerException getNullException(@NonNull Class nullObjectClass,
                                                               @Nullable String callMethodName) {
    // callMethodName may be null and then prints as "null"; nullObjectClass must not be null,
    // since getName is called on it.
    return new DeviceSdkNullPointerException("null pointer in " + nullObjectClass.getName()
        + " in calling method " + callMethodName);
  }

}
