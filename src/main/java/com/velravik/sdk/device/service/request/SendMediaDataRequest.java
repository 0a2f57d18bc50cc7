/*
 * Carries one AvData payload as a command request.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SendMediaDataRequest extends BaseCmdRequest {

	@Override public boolean checkNull() {
		// The null test comes first, so data.checkNull() is never called on a missing payload.
		return data == null || data.checkNull();
	}

	AvData data;

	public AvData getData() {
		return data;
	}

	public void setData(AvData data) {
		this.data = data;
	}

	@Override public String toString() {
		return "SendMediaDataRequest{" +
				"data=" + data +
				'}';
	}
}
