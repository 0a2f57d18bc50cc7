/*
 * Builds a "UserLogout" request that carries no payload.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserLogoutRequest extends V3BaseRequest {
	/**
	 * The body is an empty string, so the request sends no fields.
	 */
	public String body = "";

	public UserLogoutRequest(int request_id){
		super("UserLogout", request_id);
	}

	@Override
	public boolean verifyParameters() {
		return true;
	}

}
