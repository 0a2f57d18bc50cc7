/*
 * Builds one DeviceSharedUserInfo per body of a device-sharer response. user_name becomes the
 * account, like_name the alias, photo_path the head icon URL and shared_devices the device id
 * list. The constructor runs createBy, which creates the list before the null check, so a null
 * body gives an empty list rather than null.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.DeviceSharedUserInfo;
import com.velravik.sdk.platform.response.v5.deviceinfo.ListDeviceSharerResponse;

import java.util.ArrayList;
import java.util.List;

public class ListDeviceSharerResult extends PlatformApiResult<ListDeviceSharerResponse> {
	
	List<DeviceSharedUserInfo> sharedUserInfos;

	@Override
	public void createBy(ListDeviceSharerResponse rsp) {
		sharedUserInfos = new ArrayList<DeviceSharedUserInfo>();
		List<ListDeviceSharerResponse.Body> bodise = rsp.body;
		if(bodise != null){
			for(ListDeviceSharerResponse.Body b:bodise){
				DeviceSharedUserInfo sharedUserInfo = new DeviceSharedUserInfo();
				sharedUserInfo.setUserAccount(b.user_name);
				sharedUserInfo.setUserAlias(b.like_name);
				sharedUserInfo.setHeadIconUrl(b.photo_path);
				sharedUserInfo.setDeviceIdList(b.shared_devices);
				
				sharedUserInfos.add(sharedUserInfo);
			}
		}
	}

	public ListDeviceSharerResult(ListDeviceSharerResponse rsp) {
		super(rsp);
		createBy(rsp);
	}
	
	public List<DeviceSharedUserInfo> getSharedUserInfos(){
		return sharedUserInfos;
	}

}
