/*
 * Builds a registration request under the command name "UserRegRequest". Its body carries the user
 * name, the password, a numeric user type, a manufacturer code and a phone code.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.user.UserType;

public class UserRegRequest extends V3BaseRequest {
	public Body body = new Body();

	public UserRegRequest(int request_id, String userName, String userPass, UserType userType, String manufacturerCode,String phoneCode) {
		super("UserRegRequest", request_id);
		this.body.user_name = userName;
		this.body.user_pass = userPass;
		// userType must not be null; the number from getNum() is what goes into the body.
		this.body.user_type = userType.getNum();
		// The manufacturer code is stored under the key core_code.
		this.body.core_code = manufacturerCode;
		this.body.phone_code=phoneCode;
	}

	private class Body {
		public String user_name;
		public String user_pass;
		public int user_type;
		public String core_code;
		public String phone_code;
	}

	@Override
	public boolean verifyParameters() {
		return false;
	}

}
