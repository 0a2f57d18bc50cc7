/*
 * Builds the AppUpdateCheck request by copying the app's version and client details into its body;
 * verifyParameters() accepts every value.
 */
package com.velravik.sdk.platform.request.app;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class AppUpdateCheckRequest extends V5BaseRequest {

	public Body body = new Body();
	public AppUpdateCheckRequest(int request_id, String version_name,
			int version_code, String client_id, int client_type,
			int channel_code, String app_lang, String package_name) {
		super("AppUpdateCheck", request_id);
		body.version_name = version_name;
		// Concatenating with "" turns the int into its decimal string, so 42 becomes "42".
		body.version_code = version_code+"";
		body.client_id = client_id;
		body.client_type = client_type;
		body.channel_code = channel_code;
		body.app_lang = app_lang;
		body.package_name = package_name;
	}
	

	@Override
	public boolean verifyParameters() {
		return true;
	}

	private class Body {
		public String version_name;
		public String version_code;
		public String client_id;
		public int client_type;
		public int channel_code;
		public String app_lang;
		public String package_name;
	}
	

}
