/*
 * Collects device id and online-type pairs from a sleep-status response. The constructor only
 * creates the empty list and does not call createBy, so getOnlineInfos stays empty until createBy
 * is called. Each call to createBy appends, so calling it twice duplicates the entries.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetSleepStatusResponse;

import java.util.ArrayList;
import java.util.List;

public class GetSleepStatusResult extends PlatformApiResult<GetSleepStatusResponse> {

	private List<DeviceOnlineInfo> onlineInfos;
	
	public GetSleepStatusResult(GetSleepStatusResponse rsp) {
		super(rsp);
		onlineInfos = new ArrayList<DeviceOnlineInfo>();
	}

	public List<DeviceOnlineInfo> getOnlineInfos(){
		return onlineInfos;
	}
	
	@Override
	public void createBy(GetSleepStatusResponse rsp) {
		// rsp.body is iterated without a null check, so a null body throws NullPointerException.
		for(GetSleepStatusResponse.Body body:rsp.body){
			DeviceOnlineInfo onlineInfo = new DeviceOnlineInfo();
			onlineInfo.device_id = body.device_id;
			onlineInfo.onlineType = OnlineType.getOnlineType(body.online);
			onlineInfos.add(onlineInfo);
		}
	}
	
	
	/**
	 * An inner class rather than a static one, so each instance is tied to an enclosing result
	 * object.
	 */
	public class DeviceOnlineInfo{
		public String device_id;
		public OnlineType onlineType;
	}
}
