/*
 * Power state with codes 1, 0 and -1. getPowerStatus returns UNKNOWN for -1 and for every code
 * other than 0 and 1.
 */
package com.velravik.sdk.platform.constant.device;

public enum PowerStatus{
  ON(1),
  OFF(0),
  UNKNOWN(-1);

  private final int value;

  PowerStatus(int val) {
    this.value = val;
  }

  public int intValue() {
    return value;
  }

  public static PowerStatus getPowerStatus(int value){
    return ON.value == value? ON : OFF.value == value ? OFF:UNKNOWN;
  }
}
