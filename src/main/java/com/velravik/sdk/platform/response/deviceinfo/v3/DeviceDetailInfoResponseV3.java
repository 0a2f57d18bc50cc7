/*
 * Carries a reply whose body is a single Body rather than a list, holding one device's names,
 * serial, type, channel count, location, address, owner, online and capability fields;
 * getRelateRequestClass names the request type, and toString nests the Body text.
 */
package com.velravik.sdk.platform.response.deviceinfo.v3;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceDetailInfoRequestV3;

import java.util.List;

/**
 * <p> 获取设备详细信息
 * </>
 */
public class DeviceDetailInfoResponseV3 extends BaseResponse {

	/**
	 * Stays null until something assigns it, and toString then prints body=null.
	 */
	public Body body;


	@Override
	public Class<DeviceDetailInfoRequestV3> getRelateRequestClass() {
		return DeviceDetailInfoRequestV3.class;
	}

	@Override
	public String toString() {
		return "DeviceDetailInfoResponseV3{" +
				"body=" + body +
				'}';
	}

	public class Body {
		public String device_id;
		public String like_name;
		public String sn;
		public int device_type;
		public int channel_num;
		public String location;
		public String ipaddr;
		public String owner_name;
		public String owner_like_name;
		public int online;
		public String class_code;
		/**
		 * A list of integers, unlike the String of the same name in DeviceBaseInfoResponseV3.Body;
		 * toString prints it through the list's own text, so a list holding 1 and 2 shows as [1,
		 * 2].
		 */
		public List<Integer> sup_netset;

		@Override
		public String toString() {
			return "Body{" +
					"device_id='" + device_id + '\'' +
					", like_name='" + like_name + '\'' +
					", sn='" + sn + '\'' +
					", device_type=" + device_type +
					", channel_num=" + channel_num +
					", location='" + location + '\'' +
					", ipaddr='" + ipaddr + '\'' +
					", owner_name='" + owner_name + '\'' +
					", owner_like_name='" + owner_like_name + '\'' +
					", online=" + online +
					", class_code='" + class_code + '\'' +
					", sup_netset=" + sup_netset +
					'}';
		}
	}
}
