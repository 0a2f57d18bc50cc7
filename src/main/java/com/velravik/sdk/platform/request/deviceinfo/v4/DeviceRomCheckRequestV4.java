/*
 * Builds a V4 "DeviceRomCheck" request holding a list of device ids.
 */
package com.velravik.sdk.platform.request.deviceinfo.v4;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class DeviceRomCheckRequestV4 extends V4BaseRequest {

	private Body body = new Body();

	public DeviceRomCheckRequestV4(int requestId, List<String> devices) {
		super(METHOD, requestId);
		body.device_ids = devices;
	}


	@Override
	public boolean verifyParameters() {
		// Always returns true, so a null or empty id list is accepted as valid.
		return true;
	}

	class Body {
		public List<String> device_ids;
	}

	static final String METHOD = "DeviceRomCheck";

}
