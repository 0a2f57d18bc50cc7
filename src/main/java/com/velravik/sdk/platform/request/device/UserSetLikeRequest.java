/*
 * Builds the UserSetLike request for one device, sending the CollectionType's number as active. A
 * null collection_type throws NullPointerException while the request is built.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.device.CollectionType;

public class UserSetLikeRequest extends V3BaseRequest {

	public UserSetLikeRequest(int request_id, String device_id, CollectionType collection_type) {
		super("UserSetLike", request_id);
		body.device_id = device_id;
		body.active = collection_type.getNum();
	}
	
	public Body body = new Body();

	@Override
	public boolean verifyParameters() {
		return true;
	}
	
	private class Body{
		public String device_id;
		public int active;
	}
}
