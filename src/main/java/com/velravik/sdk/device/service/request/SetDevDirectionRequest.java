/*
 * Command request pointing one channel's device to a horizontal and a vertical angle, held as
 * plain ints.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetDevDirectionRequest extends BaseCmdRequest {

	int ch_no;//通道号
	int angle_x;//水平角度
	int angle_y;//垂直角度

	public int getCh_no() {
		return ch_no;
	}

	public void setCh_no(int ch_no) {
		this.ch_no = ch_no;
	}

	public int getAngle_x() {
		return angle_x;
	}

	/**
	 * Angles are stored as given, with no range check or wrap-around.
	 */
	public void setAngle_x(int angle_x) {
		this.angle_x = angle_x;
	}

	public int getAngle_y() {
		return angle_y;
	}

	public void setAngle_y(int angle_y) {
		this.angle_y = angle_y;
	}

	@Override
	public String toString() {
		return "SetDevDirectionRequest{" +
				"ch_no=" + ch_no +
				", angle_x=" + angle_x +
				", angle_y=" + angle_y +
				'}';
	}
}
