/*
 * Builds a "GetPosInfo" request. Each LocationBaseInfo in the caller's list becomes an AddressInfo
 * holding its location and IP address, kept in the same order. The address type's string value is
 * stored alongside the list.
 */
package com.velravik.sdk.platform.request.v5.client;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.v3.location.AddressType;
import com.velravik.sdk.platform.entity.v3.LocationBaseInfo;

import java.util.ArrayList;
import java.util.List;

public class GetPosInfoRequest extends V5BaseRequest {
	private Body body = new Body();
	
	public GetPosInfoRequest(int requestId, AddressType addressType,
			List<LocationBaseInfo> locationBaseInfoList) {
		super("GetPosInfo", requestId);
		List<AddressInfo> addressInfoList = new ArrayList<AddressInfo>();
		// A null list throws NullPointerException here; an empty list yields an empty
		// address_info.
		for (LocationBaseInfo item:locationBaseInfoList) {
			// The location is passed first and the IP second, matching the order of AddressInfo's
			// constructor parameters.
			AddressInfo addressInfo = new AddressInfo(item.getLocation(),item.getIpAddress());
			addressInfoList.add(addressInfo);
		}
		this.body.address_type = addressType.getAddress();
		this.body.address_info = addressInfoList;
	}

	private class AddressInfo{
		public String location;
		public String ipaddr;

		public AddressInfo(String location, String ipaddr) {
			super();
			this.location = location;
			this.ipaddr = ipaddr;
		}
	}

	private class Body {
		public String address_type;
		public List<AddressInfo> address_info;
	}
}
