/*
 * Command request with a channel number and four optional flood-light settings, each a value
 * paired with a has_ flag saying whether it is present. Flags and values have independent setters,
 * so setting a value never marks it present. The class adds no checkNull override, so null sunrise
 * or sunset strings are not caught here.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetFloodLightConfigureRequest extends BaseCmdRequest {

	int ch_no;//通道号

	boolean has_duration;//是否存在duration字段
	int duration;//自动搜寻报警并附带灯光报警时间，整数型，单位秒

	boolean has_brightness_default;//是否存在brightness_default字段
	int brightness_default;//默认亮度0-100，整数类型

	boolean has_sunrise;//是否存在sunrise字段
	String sunrise;//日出时间

	boolean has_sunset;//是否存在sunset字段
	String sunset;//日落时间

	public int getCh_no() {
		return ch_no;
	}

	public void setCh_no(int ch_no) {
		this.ch_no = ch_no;
	}

	public boolean isHas_duration() {
		return has_duration;
	}

	public void setHas_duration(boolean has_duration) {
		this.has_duration = has_duration;
	}

	public int getDuration() {
		return duration;
	}

	/**
	 * Duration is stored as given; zero or negative values are not rejected.
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}

	public boolean isHas_brightness_default() {
		return has_brightness_default;
	}

	public void setHas_brightness_default(boolean has_brightness_default) {
		this.has_brightness_default = has_brightness_default;
	}

	public int getBrightness_default() {
		return brightness_default;
	}

	/**
	 * Not clamped to 0-100; keeping it in range is left to the caller.
	 */
	public void setBrightness_default(int brightness_default) {
		this.brightness_default = brightness_default;
	}

	public boolean isHas_sunrise() {
		return has_sunrise;
	}

	public void setHas_sunrise(boolean has_sunrise) {
		this.has_sunrise = has_sunrise;
	}

	public String getSunrise() {
		return sunrise;
	}

	/**
	 * Stored as text with no time parsing; its format is not checked here.
	 */
	public void setSunrise(String sunrise) {
		this.sunrise = sunrise;
	}

	public boolean isHas_sunset() {
		return has_sunset;
	}

	public void setHas_sunset(boolean has_sunset) {
		this.has_sunset = has_sunset;
	}

	public String getSunset() {
		return sunset;
	}

	/**
	 * Same as sunrise: it is not parsed, and has_sunset must be set on its own.
	 */
	public void setSunset(String sunset) {
		this.sunset = sunset;
	}

	@Override
	public String toString() {
		return "SetFloodLightConfigureRequest{" +
				"ch_no=" + ch_no +
				", has_duration=" + has_duration +
				", duration=" + duration +
				", has_brightness_default=" + has_brightness_default +
				", brightness_default=" + brightness_default +
				", has_sunrise=" + has_sunrise +
				", sunrise='" + sunrise + '\'' +
				", has_sunset=" + has_sunset +
				", sunset='" + sunset + '\'' +
				'}';
	}
}
