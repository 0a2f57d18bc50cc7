/*
 * Carries a reply whose body is a single Body describing one device: names, serial, channel count,
 * location, address, owner, online state, class and capabilities; getRelateRequestClass names the
 * request type, and toString nests the Body text.
 */
package com.velravik.sdk.platform.response.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceDetailInfoRequestV4;

import java.util.List;

/**
 * <p> 获取设备详细信息
 * </>
 */
public class DeviceDetailInfoResponseV4 extends BaseResponse {

	public Body body;


	@Override
	public Class<DeviceDetailInfoRequestV4> getRelateRequestClass() {
		return DeviceDetailInfoRequestV4.class;
	}

	@Override
	public String toString() {
		return "DeviceDetailInfoResponseV4{" +
				"body=" + body +
				'}';
	}

	/**
	 * Field for field the same as DeviceDetailInfoResponseV3.Body, without device_type.
	 */
	public class Body {
		public String device_id;
		public String like_name;
		public String sn;
		public int channel_num;
		public String location;
		public String ipaddr;
		public String owner_name;
		public String owner_like_name;
		public int online;
		public String class_code;
		/**
		 * An integer list, printed by toString through the list's own text, so an empty list shows
		 * as [] and a null one as null.
		 */
		public List<Integer> sup_netset;

		@Override
		public String toString() {
			return "Body{" +
					"device_id='" + device_id + '\'' +
					", like_name='" + like_name + '\'' +
					", sn='" + sn + '\'' +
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
