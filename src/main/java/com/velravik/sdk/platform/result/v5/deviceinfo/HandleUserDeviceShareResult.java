/*
 * Result for handling a user's device share; createBy is empty, so this adds nothing beyond the
 * base PlatformApiResult built from the response.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.HandleUserDeviceShareResponse;

public class HandleUserDeviceShareResult extends PlatformApiResult<HandleUserDeviceShareResponse> {

	
	public HandleUserDeviceShareResult(HandleUserDeviceShareResponse rsp) {
		super(rsp);
		createBy(rsp);
	}

	@Override
	public void createBy(HandleUserDeviceShareResponse rsp) {
		
	}


}
