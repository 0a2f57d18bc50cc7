/*
 * Carries a reply whose body is a list of Body records, each a flat set of public device fields
 * that callers read directly; getRelateRequestClass pairs it with DeviceAddedOnlineRequestV3, and
 * toString nests each Body's text inside its own.
 */
package com.velravik.sdk.platform.response.deviceinfo.v3;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceAddedOnlineRequestV3;

import java.util.List;

/**
 * <p> 判断登录用户/设备的绑定和在线状态
 * </>
 */
public class DeviceAddedOnlineResponseV3 extends BaseResponse {

	public List<Body> body;


	@Override
	public Class<DeviceAddedOnlineRequestV3> getRelateRequestClass() {
		return DeviceAddedOnlineRequestV3.class;
	}

	@Override
	public String toString() {
		return "DeviceAddedOnlineResponseV3{" +
				"body=" + body +
				'}';
	}

	/**
	 * A non-static inner class, so a Body exists only within an enclosing response; int fields
	 * such as is_added and online read 0 when never assigned.
	 */
	public class Body {
		public String device_id;
		public int is_added;
		public String owner_name;
		public String owner_like_name;
		public int online;

		@Override
		public String toString() {
			return "Body{" +
					"device_id='" + device_id + '\'' +
					", is_added=" + is_added +
					", owner_name='" + owner_name + '\'' +
					", owner_like_name='" + owner_like_name + '\'' +
					", online=" + online +
					'}';
		}
	}
}
