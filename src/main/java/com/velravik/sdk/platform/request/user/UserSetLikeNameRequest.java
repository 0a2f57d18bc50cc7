/*
 * Builds a "UserSetLikeName" request whose body carries the single like_name value passed in.
 * verifyParameters accepts any value, including null.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserSetLikeNameRequest extends V3BaseRequest {
	public Body body = new Body();

	public UserSetLikeNameRequest(int request_id, String likeName) {
		super("UserSetLikeName",request_id);
		this.body.like_name = likeName;
	}

	private class Body {
		public String like_name;
	}

	@Override
	public boolean verifyParameters() {
		return true;
	}

}
