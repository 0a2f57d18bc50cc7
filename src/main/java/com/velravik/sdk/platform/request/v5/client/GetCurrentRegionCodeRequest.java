/*
 * Builds a "GetCurrentRegionCode" request from a list of address entries, each holding an IP and a
 * location. The constructor passes the extra arguments 1 and 65535 to the base class.
 */
package com.velravik.sdk.platform.request.v5.client;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetCurrentRegionCodeRequest extends V5BaseRequest {
	public Body body = new Body();
	
	public GetCurrentRegionCodeRequest(int request_id, List<AddressInfo> address_infos) {
		super("GetCurrentRegionCode", request_id,
				1, 65535);
		// The list is stored by reference, not copied.
		this.body.address_info = address_infos;
	}
	
	
	public class AddressInfo {
		public String ipaddr;
		public String location;
	}

	private class Body {
		public List<AddressInfo> address_info;
	}

	@Override
	public boolean verifyParameters() {
		return true;
	}

}
