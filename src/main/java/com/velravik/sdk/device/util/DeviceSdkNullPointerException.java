/*
 * A NullPointerException subtype built by ExceptionUtil.getNullException; a catch for
 * NullPointerException also catches it.
 */
package com.velravik.sdk.device.util;

/**
 * 由sdk定义的空指针异常
 */

public class DeviceSdkNullPointerException extends NullPointerException{

  public DeviceSdkNullPointerException() {
  }

  public DeviceSdkNullPointerException(String detailMessage) {
    super(detailMessage);
  }
}
