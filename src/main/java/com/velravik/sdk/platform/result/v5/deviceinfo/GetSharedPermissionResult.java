/*
 * Applies share permissions from a response to devices in DeviceCache. For each body whose device
 * is cached, the permission string is parsed. It becomes the permissions given to the logged-in
 * user when shared_user_id matches the user in UserCache; otherwise it is stored as the device's
 * permission for that other user. A null or empty body does nothing.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetSharedPermissionResponse;
import com.velravik.sdk.sharepermission.DevSharePermission;

import java.util.List;

public class GetSharedPermissionResult extends PlatformApiResult<GetSharedPermissionResponse> {

	public GetSharedPermissionResult(GetSharedPermissionResponse rsp) {
		super(rsp);
		createBy(rsp);
	}

	@Override
	public void createBy(GetSharedPermissionResponse rsp) {
		if(rsp == null || rsp.body == null || rsp.body.size()==0){
			return;
		}
		List<GetSharedPermissionResponse.Body> bodise = rsp.body;
		for(GetSharedPermissionResponse.Body b:bodise){
			String devId = b.device_id;
			Device device = DeviceCache.getInstance().getDevice(devId);
			if(device != null){
				// shared_user_id is dereferenced directly, so a null id throws
				// NullPointerException, and UserCache must already hold a user.
				if(b.shared_user_id.equals(UserCache.getCache().getUser().getUserId())){
					List<DevSharePermission> devSharePermissionList = DevSharePermission.parseOneDevPermissionFromJsonStr(b.permission);
					device.setGivenPermissions(devSharePermissionList);
				}else{
					List<DevSharePermission> devSharePermission = DevSharePermission.parseOneDevPermissionFromJsonStr(b.permission);
					device.updateSharedToOtherPermission(b.shared_user_id, devSharePermission);
				}
			}
		}
	}


}
