/*
 * Builds a "UserRegCheck" request whose body carries the user name, the activation code and the
 * phone code, each copied exactly as passed.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserRegCheckRequest extends V3BaseRequest {
	public Body body = new Body();

	public UserRegCheckRequest(int request_id, String username, String active_code, String phoneCode) {
		super("UserRegCheck", request_id);
		this.body.user_name = username;
		this.body.active_code = active_code;
		this.body.phone_code = phoneCode;
	}

	private class Body {
		public String user_name;
		public String active_code;
		public String phone_code;
	}

	@Override
	public boolean verifyParameters() {
		return false;
	}

}
