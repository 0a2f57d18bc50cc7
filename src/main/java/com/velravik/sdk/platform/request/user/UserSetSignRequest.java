/*
 * Builds a "UserSetSign" request whose body carries the sign text exactly as it is passed.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserSetSignRequest extends V3BaseRequest {
	public Body body = new Body();

	public UserSetSignRequest(int request_id, String signText) {
		super("UserSetSign", request_id);
		this.body.sign_text = signText;
	}

	private class Body {
		public String sign_text;
	}

	@Override
	public boolean verifyParameters() {
		return false;
	}

}
