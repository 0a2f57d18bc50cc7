/*
 * Builds the UserDeviceShareDel request on V3BaseRequest, carrying only the id of the shared
 * device; verifyParameters accepts any input.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserDeleteSharedDevRequest extends V3BaseRequest {
	public UserDeleteSharedDevRequest(int request_id, String device_id){
		super("UserDeviceShareDel", request_id);
		body.device_id = device_id;
	}
	
	public Body body = new Body();
	
	@Override
	public boolean verifyParameters() {
		return true;
	}

	class Body{
		String  device_id; 
	}
}
