/*
 * Maps wire values 0, 1 and 2 to NONE, SUMMER and WINTER; getTimeSeason falls back to NONE for
 * anything else, so both 7 and -1 read as NONE.
 */
package com.velravik.sdk.iotdevice.func.base.constants;

/**
 * 0:不调整。1:夏令时。2:冬令时。
 */
public enum TimeSeason {
	NONE(0), SUMMER(1), WINTER(2);

	private int value;
	private TimeSeason(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static TimeSeason getTimeSeason(int value) {
		if (NONE.value == value) {
			return NONE;
		} else if (SUMMER.value == value) {
			return SUMMER;
		} else if (WINTER.value == value) {
			return WINTER;
		} else {
			return NONE;
		}
	}

}
