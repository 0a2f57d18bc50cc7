/*
 * Builds the paged UserDevicesShareList request. Page and page_size go to V3BaseRequest, and the
 * caller's device id list is stored in the body without checks.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.List;

public class UserDevicesShareListRequest extends V3BaseRequest {

	public UserDevicesShareListRequest(int request_id, List<String> device_ids, int page, int page_size){
		super("UserDevicesShareList", request_id, page, page_size);
		body.device_ids = device_ids;
	}
		
	public Body body = new Body();
	
	@Override
	public boolean verifyParameters() {
		return true;
	}
	
	private class Body{
		public List<String> device_ids;
	}
}
