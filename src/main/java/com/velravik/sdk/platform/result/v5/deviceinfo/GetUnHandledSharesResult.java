/*
 * Converts an unhandled-shares response into ShareDeviceInfo objects, one per body in order.
 * device_type is mapped through DeviceType.getDeviceType and the other fields are copied
 * unchanged. The constructor runs createBy, so the list is ready as soon as the result exists.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetUnHandledSharesResponse;

import java.util.ArrayList;
import java.util.List;

public class GetUnHandledSharesResult extends PlatformApiResult<GetUnHandledSharesResponse> {

	/**
	 * Package-private; read through getShareDeviceInfos.
	 */
	List<ShareDeviceInfo> shareDeviceInfos;
	
	public GetUnHandledSharesResult(GetUnHandledSharesResponse rsp) {
		super(rsp);
		createBy(rsp);
	}

	@Override
	public void createBy(GetUnHandledSharesResponse rsp) {
		// The list is created fresh on each call and before the null check. A null body therefore
		// gives an empty list rather than null, and a repeated createBy replaces earlier entries
		// instead of appending.
		shareDeviceInfos = new ArrayList<GetUnHandledSharesResult.ShareDeviceInfo>();
		List<GetUnHandledSharesResponse.Body> bodise = rsp.body;
		if(bodise != null){
			for(GetUnHandledSharesResponse.Body b: bodise){
				ShareDeviceInfo shareDeviceInfo = new ShareDeviceInfo();
				shareDeviceInfo.setDevice_id(b.device_id);
				shareDeviceInfo.setLike_name(b.like_name);
				shareDeviceInfo.setSn(b.sn);
				// The raw numeric type code from the body is converted here; every other field
				// keeps its response value.
				shareDeviceInfo.setDevice_type(DeviceType.getDeviceType(b.device_type));
				shareDeviceInfo.setChannel_num(b.channel_num);
				shareDeviceInfo.setOwner_name(b.owner_name);
				shareDeviceInfo.setOwner_like_name(b.owner_like_name);
				shareDeviceInfo.setClass_code(b.class_code);
				
				shareDeviceInfos.add(shareDeviceInfo);
			}
		}
	}
	
	public List<ShareDeviceInfo> getShareDeviceInfos(){
		return shareDeviceInfos;
	}
	
	/**
	 * Plain holder for one pending share offer: the device's id, nickname, serial, type and
	 * channel count, plus the owner's name and nickname and a class code. The fields are
	 * package-private, so same-package code can also set them without the setters; channel_num is
	 * 0 until set.
	 */
	public static class ShareDeviceInfo {

		String device_id;
		String like_name;
		String sn;
		DeviceType device_type;
		int channel_num;
		String owner_name;
		String owner_like_name;
		String class_code;
		
		public String getDevice_id() {
			return device_id;
		}
		public void setDevice_id(String device_id) {
			this.device_id = device_id;
		}
		public String getLike_name() {
			return like_name;
		}
		public void setLike_name(String like_name) {
			this.like_name = like_name;
		}
		public String getSn() {
			return sn;
		}
		public void setSn(String sn) {
			this.sn = sn;
		}
		public DeviceType getDevice_type() {
			return device_type;
		}
		public void setDevice_type(DeviceType device_type) {
			this.device_type = device_type;
		}
		public int getChannel_num() {
			return channel_num;
		}
		public void setChannel_num(int channel_num) {
			this.channel_num = channel_num;
		}
		public String getOwner_name() {
			return owner_name;
		}
		public void setOwner_name(String owner_name) {
			this.owner_name = owner_name;
		}
		public String getOwner_like_name() {
			return owner_like_name;
		}
		public void setOwner_like_name(String owner_like_name) {
			this.owner_like_name = owner_like_name;
		}
		public String getClass_code() {
			return class_code;
		}
		public void setClass_code(String class_code) {
			this.class_code = class_code;
		}
	}
}
