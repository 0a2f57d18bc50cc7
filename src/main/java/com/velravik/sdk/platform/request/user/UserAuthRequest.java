/*
 * Builds a "UserAuth" login request. The constructor sets the session key from the inherited
 * createSessionKey applied to the user name and password, and records appDid through setAppDid. It
 * then fills the body with the app type, language, location, terminal identifiers and push id,
 * replacing a null language or location with a default first.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.platform.entity.user.Location;
import com.velravik.sdk.utils.PhoneUtil;

public class UserAuthRequest extends V3BaseRequest {
	public Body body = new Body();

	public UserAuthRequest(int request_id, String userName, String userPass, String pushId, String appDid, AppType appType,
			String appLang, Location loc) {
		super("UserAuth", request_id);
		this.session_key = createSessionKey(userName, userPass);
		setAppDid(appDid);
		// A null language becomes the empty string, so app_lang is never null.
		if (appLang == null) {
			appLang = "";
		}
		String location;
		// With no Location the field is the single comma ","; otherwise it is whatever
		// Location.toString() returns.
		if (loc == null) {
			location = ",";
		} else {
			location = loc.toString();
		}
		// appType must not be null, since getNum() is called on it here.
		this.body.app_type = appType.getNum();
		this.body.app_lang = appLang;
		this.body.location = location;
		// The terminal id comes from PhoneUtil.getAppDid(), not from the appDid argument handed to
		// setAppDid above.
		this.body.terminal_device_id = PhoneUtil.getAppDid();
		this.body.terminal_device_name = PhoneUtil.getModel();
		this.body.push_id = pushId;
	}

	private class Body {
		public int app_type;
		public String app_lang;
		public String location;
		public String terminal_device_id;
		public String terminal_device_name;
		public String push_id;
	}

	@Override
	public boolean verifyParameters() {
		return true;
	}

}
