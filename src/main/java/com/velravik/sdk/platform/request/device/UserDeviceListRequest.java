/*
 * Builds the MyAllDeviceList request on V5BaseRequest.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserDeviceListRequest extends V5BaseRequest {
	public UserDeviceListRequest(int request_id, int page, int page_size){
		super("MyAllDeviceList", request_id, page, page_size);
		// page and page_size go to V5BaseRequest, but the body always asks for size 65535 from
		// offset 0, whatever the caller passes.
		body.size = 65535;
		body.offset = 0;
	}
		
	public Body body = new Body();
	
	@Override
	public boolean verifyParameters() {
		return true;
	}
	
	private class Body{
		public int size ;
		public int offset ;
	}
}
