/*
 * Builds a "UserForgetPwdCheck" request that sends the user name, the check code, the new password
 * and the phone code, each copied unchanged into the body. verifyParameters returns true without
 * inspecting any of them.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserForgetPwdCheckRequest extends V3BaseRequest {
	public Body body = new Body();

	public UserForgetPwdCheckRequest(int request_id, String userName, String checkCode, 
			String newPass,String phoneCode) {
		super("UserForgetPwdCheck",request_id);
		this.body.user_name = userName;
		this.body.check_code = checkCode;
		this.body.new_pass = newPass;
		this.body.phone_code=phoneCode;
	}

	private class Body {
		public String user_name;
		public String check_code;
		public String new_pass;
		public String phone_code;
	}

	@Override
	public boolean verifyParameters() {
		return true;
	}

}
