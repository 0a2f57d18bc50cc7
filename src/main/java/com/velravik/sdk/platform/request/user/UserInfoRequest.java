/*
 * Builds a "UserInfo" request for a single user name.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserInfoRequest extends V3BaseRequest {
	public Body body = new Body();

	public UserInfoRequest(int request_id, String userName) {
		super("UserInfo",request_id);
		this.body.user_name = userName;
	}


	public class Body {
		public String user_name;
		/**
		 * phone_code starts as "86" on every instance, and the constructor never changes it.
		 */
		public String phone_code="86";
	}


	@Override
	public boolean verifyParameters() {
		return true;
	}

}
