/*
 * Request object whose only payload is a channel number in ch_no, accessed through getCh_no and
 * setCh_no.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * 获取录像计划
 * 可以获取当天的录像计划
 * request : get_record_plan
 * nack : nack
 * ack : {@link com.velravik.sdk.device.service.response.GetRecordPlanResponse}
 */
public class GetRecordPlanRequest extends BaseCmdRequest {

	/**
	 * 0
	 */
	int ch_no;

	public int getCh_no() {
		return ch_no;
	}

	/**
	 * The value is stored as given; with no call it stays 0, which is the value the field note
	 * shows.
	 */
	public void setCh_no(int ch_no) {
		this.ch_no = ch_no;
	}

	@Override
	public String toString() {
		return "GetRecordPlanRequest{" +
				"ch_no=" + ch_no +
				'}';
	}
}
