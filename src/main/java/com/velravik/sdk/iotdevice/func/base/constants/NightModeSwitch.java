/*
 * Maps the night-mode wire values 0 and 1 to CLOSE and OPEN; getNightModeSwitch reads any other
 * value, such as 5, as CLOSE.
 */
package com.velravik.sdk.iotdevice.func.base.constants;

/**
 * 夜视功能开关，0关，1开。
 */
public enum NightModeSwitch {
	CLOSE(0), OPEN(1);

	private int value;
	private NightModeSwitch(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static NightModeSwitch getNightModeSwitch(int value) {
		if (CLOSE.value == value) {
			return CLOSE;
		} else  if (OPEN.value == value) {
			return OPEN;
		} else {
			return CLOSE;
		}
	}
}
