/*
 * Builds the UserDeviceShare request, whose body's shares list always holds exactly one Share
 * entry. Some actions are rewritten before that entry is filled.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.device.ShareActionType;

import java.util.ArrayList;
import java.util.List;

public class UserDeviceShareRequest extends V3BaseRequest {

	public UserDeviceShareRequest(int request_id, String device_id, ShareActionType action, String user_names){
		super("UserDeviceShare", request_id);
		//処理設置公開共享
		if (action == ShareActionType.SET_PUBLIC_SHARE) {
			// Setting a public share is sent as ADD_PRIVATE_SHARE with the fixed user name "xxxx".
			action = ShareActionType.ADD_PRIVATE_SHARE;
			user_names = "xxxx";
		}else if (action == ShareActionType.CANCEL_PUBLIC_SHARE){
			// Cancelling a public share is sent as CANCEL_SHARE with the same fixed user name.
			action = ShareActionType.CANCEL_SHARE;
			user_names = "xxxx";
		}else if (action == ShareActionType.CANCEL_ALL_SHARE) {
			// Cancelling all shares is also sent as CANCEL_SHARE, but with an empty user name. Any
			// other action keeps the caller's user_names.
			action = ShareActionType.CANCEL_SHARE;
			user_names = "";
		}
		Share share = new Share();
		share.device_id = device_id;
		share.user_name = user_names;
		share.action = action.getNum();
		body.shares.add(share);
	}
		
	public Body body = new Body();
	
	@Override
	public boolean verifyParameters() {
		return true;
	}
	
	private class Body{
		public List<Share> shares = new ArrayList<Share>(); 
	}
	
	private class Share{
		public String device_id;
		public String user_name;
		public String phone_code;
		public int action;
	}
	
	
}
