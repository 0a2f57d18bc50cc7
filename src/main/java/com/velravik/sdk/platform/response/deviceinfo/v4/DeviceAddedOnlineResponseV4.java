/*
 * Carries a reply listing Body records of is_exist, is_added, owner, online and class fields for
 * each device_id; getRelateRequestClass names DeviceAddedOnlineRequestV4, and toString nests each
 * record's text.
 */
package com.velravik.sdk.platform.response.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceAddedOnlineRequestV4;

import java.util.List;

/**
 * <p> 判断登录用户/设备的绑定和在线状态
 * </>
 */
public class DeviceAddedOnlineResponseV4 extends BaseResponse {

	public List<Body> body;


	@Override
	public Class<DeviceAddedOnlineRequestV4> getRelateRequestClass() {
		return DeviceAddedOnlineRequestV4.class;
	}

	@Override
	public String toString() {
		return "DeviceAddedOnlineResponseV4{" +
				"body=" + body +
				'}';
	}

	/**
	 * Compared with DeviceAddedOnlineResponseV3.Body, this record adds is_exist and class_code;
	 * the int flags read 0 when the reply leaves them unset.
	 */
	public class Body {
		public String device_id;
		public int is_exist;
		public int is_added;
		public String owner_name;
		public String owner_like_name;
		public int online;
		public String class_code;

		@Override
		public String toString() {
			return "Body{" +
					"device_id='" + device_id + '\'' +
					", is_exist=" + is_exist +
					", is_added=" + is_added +
					", owner_name='" + owner_name + '\'' +
					", owner_like_name='" + owner_like_name + '\'' +
					", online=" + online +
					'}';
		}
	}
}
