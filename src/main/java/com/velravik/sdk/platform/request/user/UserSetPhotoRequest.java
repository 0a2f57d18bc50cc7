/*
 * Builds a "UserSetPhoto" request whose body holds the photo string as the caller gives it. No
 * encoding or size check happens here.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserSetPhotoRequest extends V3BaseRequest {
	public Body body = new Body();

	public UserSetPhotoRequest(int request_id, String photoBase64) {
		super("UserSetPhoto",request_id);
		this.body.photo_str = photoBase64;
	}

	private class Body {
		public String photo_str; // image base64
	}

	@Override
	public boolean verifyParameters() {
		return true;
	}

}
