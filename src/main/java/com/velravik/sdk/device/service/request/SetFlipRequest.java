/*
 * Command request setting one channel's flip mode as a FlipType value.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetFlipRequest extends BaseCmdRequest {

	/**
	 * Fails only when no FlipType has been set; the enum itself limits the valid choices.
	 */
	@Override public boolean checkNull() {
		return flip_type == null;
	}

	int ch_no;
	FlipType flip_type;

	public int getCh_no() {
		return ch_no;
	}

	public void setCh_no(int ch_no) {
		this.ch_no = ch_no;
	}

	public FlipType getFlip_type() {
		return flip_type;
	}

	/**
	 * Null is accepted here and is caught later by checkNull.
	 */
	public void setFlip_type(FlipType flip_type) {
		this.flip_type = flip_type;
	}

	@Override public String toString() {
		return "SetFlipRequest{" +
				"ch_no=" + ch_no +
				", flip_type=" + flip_type +
				'}';
	}
}
