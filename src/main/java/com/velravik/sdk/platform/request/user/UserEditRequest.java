/*
 * Builds a "UserEdit" request whose body carries only the new password; verifyParameters accepts
 * any value.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserEditRequest extends V3BaseRequest {
	public Body body = new Body();

	public UserEditRequest(int request_id, String newPass) {
		super("UserEdit", request_id);
		body.new_pass = newPass;
	}

	private class Body {
		public String new_pass;
	}

	@Override
	public boolean verifyParameters() {
		return true;
	}

}
