/*
 * Builds the UserDeviceDel request on V3BaseRequest, with the device id as the body's only field
 * and no parameter check.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserDeviceDelRequest extends V3BaseRequest {
	public UserDeviceDelRequest(int request_id, String device_id){
		super("UserDeviceDel", request_id);
		body.device_id = device_id;
	}
	
	public Body body = new Body();
	
	@Override
	public boolean verifyParameters() {
		return true;
	}
	
	private class Body{
		public String device_id;
	}
}
