/*
 * Command request pairing a channel number with one FloodLightPlan held by reference.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.FloodLightPlan;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetFloodLightPlanRequest extends BaseCmdRequest {

	public int ch_no;//通道号
	FloodLightPlan plan;

	public int getCh_no() {
		return ch_no;
	}

	public void setCh_no(int ch_no) {
		this.ch_no = ch_no;
	}

	public FloodLightPlan getPlan() {
		return plan;
	}

	/**
	 * Null is accepted; this class does not override checkNull to reject a missing plan.
	 */
	public void setPlan(FloodLightPlan plan) {
		this.plan = plan;
	}

	@Override
	public String toString() {
		return "SetFloodLightPlanRequest{" +
				"ch_no=" + ch_no +
				", plan=" + plan +
				'}';
	}
}
