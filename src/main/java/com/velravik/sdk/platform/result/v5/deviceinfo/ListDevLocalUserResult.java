/*
 * Maps each body of a device local-user response to a DevLocalUser. The list is created only when
 * body is non-null, so getDevLocalUsers returns null for a null body and an empty list for an
 * empty one.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.DevLocalUser;
import com.velravik.sdk.platform.response.v5.deviceinfo.ListDevLocalUserResponse;

import java.util.ArrayList;
import java.util.List;

public class ListDevLocalUserResult extends PlatformApiResult<ListDevLocalUserResponse> {

	List<DevLocalUser> devLocalUsers;
	
	public ListDevLocalUserResult(ListDevLocalUserResponse rsp) {
		super(rsp);
		createBy(rsp);
	}

	@Override
	public void createBy(ListDevLocalUserResponse rsp) {
		List<ListDevLocalUserResponse.Body> bodise = rsp.body;
		if(bodise != null){
			devLocalUsers = new ArrayList<DevLocalUser>();
			for(ListDevLocalUserResponse.Body b: bodise){
				DevLocalUser devLocalUser = new DevLocalUser();
				// Response and entity names differ: dana_name goes to DanaName, user_desc to Desc
				// and local_name to LocalName.
				devLocalUser.setDanaName(b.dana_name);
				devLocalUser.setDesc(b.user_desc);
				devLocalUser.setLocalName(b.local_name);
				
				devLocalUsers.add(devLocalUser);
			}
		}
	}
	
	public List<DevLocalUser> getDevLocalUsers(){
		return devLocalUsers;
	}

}
