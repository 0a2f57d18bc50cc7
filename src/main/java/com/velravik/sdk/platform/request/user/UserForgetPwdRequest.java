/*
 * Builds a "UserForgetPwd" request from a user name and a phone code, copied as given into the
 * body; verifyParameters returns true whatever they hold.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserForgetPwdRequest extends V3BaseRequest {
	public Body body = new Body();

	public UserForgetPwdRequest(int request_id, String userName,String phone_code) {
		super("UserForgetPwd",request_id);
		this.body.user_name = userName;
		this.body.phone_code=phone_code;
	}

	private class Body {
		public String user_name;
		public String phone_code;
	}

	@Override
	public boolean verifyParameters() {
		return true;
	}

}
