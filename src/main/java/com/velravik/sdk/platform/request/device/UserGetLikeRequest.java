/*
 * Builds the paged UserGetLike request. It takes no filter, so body is a plain empty string rather
 * than an object.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserGetLikeRequest extends V3BaseRequest {

	public UserGetLikeRequest(int request_id, int page, int page_size) {
		super("UserGetLike", request_id, page, page_size);
	}
	
	public String body = "";

	@Override
	public boolean verifyParameters() {
		return true;
	}
	
}
