/*
 * Builds an "AppUpdateCheck" request by copying thirteen caller-supplied values into the body.
 * They describe the installed app (version name and code, client id and type, patch versions,
 * channel code, APK MD5 and update time) and the terminal (device id, vendor, model and OS
 * fields). Nothing is computed or validated; verifyParameters returns true.
 */
package com.velravik.sdk.platform.request.v5.client;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class AppUpdateCheckRequest extends V5BaseRequest {
	public Body body = new Body();
	
	public AppUpdateCheckRequest(int request_id,String version_name,int version_code,String client_id,int client_type,
			int[]patch_versions,int channel_code,String current_apk_md5,long update_time,String terminal_did,
			String terminal_vender,String terminal_model,String terminal_os_byte,String terminal_os_ver) {
		super("AppUpdateCheck", request_id);
		body.version_name = version_name;
		body.version_code = version_code;
		body.client_id = client_id;
		body.client_type = client_type;
		// The patch_versions array is stored by reference, not copied.
		body.patch_versions = patch_versions;
		body.channel_code = channel_code;
		body.current_apk_md5 = current_apk_md5;
		body.update_time = update_time;
		body.terminal_did = terminal_did;
		body.terminal_vender = terminal_vender;
		body.terminal_model = terminal_model;
		body.terminal_os_byte = terminal_os_byte;
		body.terminal_os_ver = terminal_os_ver;
	}
	
	private class Body{
	    public String version_name;
	    public int version_code;
	    public String client_id;
	    public int client_type;
	    public int[]patch_versions;
	    public int channel_code;
	    public String current_apk_md5;
	    public long update_time;
	    public String terminal_did;
	    public String terminal_vender;
	    public String terminal_model;
	    public String terminal_os_byte;
	    public String terminal_os_ver;
	}

	@Override
	public boolean verifyParameters() {
		return true;
	}

}
