/*
 * Builds the GetDeviceOnlineInfo request. The caller's union-code list is stored as the body's
 * device_ids with no check, and verifyParameters accepts any input.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetDeviceOnlineInoRequest extends V5BaseRequest {
	
	public GetDeviceOnlineInoRequest(int requestId, List<String> unionCodes) {
		super("GetDeviceOnlineInfo", requestId);
		body.device_ids = unionCodes;
	}

	private Body body = new Body();
	@Override
	public boolean verifyParameters() {
		return true;
	}
	
	class Body {
		public List<String> device_ids;
	}
	
}
