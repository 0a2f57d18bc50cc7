/*
 * Command request choosing a flood-light mode for one channel, with an optional brightness marked
 * by has_brightness.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetFloodLightRequest extends BaseCmdRequest {

	int ch_no;//通道号
	int mode;//0开启，1关闭,2自动，3定时，4常亮, 5侦测到人常亮, 6开启不锁定状态，给通知（7在线时用，8离线时用）
	boolean has_brightness;
	int brightness;//亮度0-100，整数类型

	public int getCh_no() {
		return ch_no;
	}

	public void setCh_no(int ch_no) {
		this.ch_no = ch_no;
	}

	public int getMode() {
		return mode;
	}

	/**
	 * Mode is a raw int; the listed codes are not enforced.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	public boolean isHas_brightness() {
		return has_brightness;
	}

	public void setHas_brightness(boolean has_brightness) {
		this.has_brightness = has_brightness;
	}

	public int getBrightness() {
		return brightness;
	}

	/**
	 * Neither clamped to 0-100 nor marked present; has_brightness needs its own setter call.
	 */
	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	@Override
	public String toString() {
		return "SetFloodLightRequest{" +
				"ch_no=" + ch_no +
				", mode=" + mode +
				", has_brightness=" + has_brightness +
				", brightness=" + brightness +
				'}';
	}
}
