/*
 * Carries a reply listing Body records of photo_path, maker (fac_*), class and capability fields
 * plus mac, product_mode and sn; getRelateRequestClass names the request type, and toString nests
 * each record's text.
 */
package com.velravik.sdk.platform.response.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceBaseInfoRequestV4;

import java.util.List;

/**
 * <p> 获取设备基础信息
 * </>
 */
public class DeviceBaseInfoResponseV4 extends BaseResponse {

	public List<Body> body;


	@Override
	public Class<DeviceBaseInfoRequestV4> getRelateRequestClass() {
		return DeviceBaseInfoRequestV4.class;
	}

	@Override
	public String toString() {
		return "DeviceBaseInfoResponseV4{" +
				"body=" + body +
				'}';
	}

	/**
	 * Compared with DeviceBaseInfoResponseV3.Body, product_code is dropped and mac, product_mode
	 * and sn are added, while sup_netset stays a String.
	 */
	public class Body {
		public String device_id;
		public String photo_path;
		public String fac_name;
		public String fac_website;
		public String fac_mallsite;
		public String fac_logopath;
		public String class_code;
		public String sup_netset;
		public int is_media;
		public String mac;
		public String product_mode;
		public String sn;

		@Override
		public String toString() {
			return "Body{" +
					"device_id='" + device_id + '\'' +
					", photo_path='" + photo_path + '\'' +
					", fac_name='" + fac_name + '\'' +
					", fac_website='" + fac_website + '\'' +
					", fac_mallsite='" + fac_mallsite + '\'' +
					", fac_logopath='" + fac_logopath + '\'' +
					", class_code='" + class_code + '\'' +
					", sup_netset=" + sup_netset +
					", is_media=" + is_media +
					'}';
		}
	}
}
