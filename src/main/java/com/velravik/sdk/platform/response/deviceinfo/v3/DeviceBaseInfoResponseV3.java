/*
 * Carries a reply listing Body records of photo_path, maker (fac_*) and class fields plus
 * is_media; getRelateRequestClass names the paired request type, and toString nests each record's
 * text.
 */
package com.velravik.sdk.platform.response.deviceinfo.v3;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceBaseInfoRequestV3;

import java.util.List;

/**
 * <p> 获取设备基础信息
 * </>
 */
public class DeviceBaseInfoResponseV3 extends BaseResponse {

	public List<Body> body;


	@Override
	public Class<DeviceBaseInfoRequestV3> getRelateRequestClass() {
		return DeviceBaseInfoRequestV3.class;
	}

	@Override
	public String toString() {
		return "DeviceBaseInfoResponseV3{" +
				"body=" + body +
				'}';
	}

	public class Body {
		public String device_id;
		public String photo_path;
		public String product_code;
		public String fac_name;
		public String fac_website;
		public String fac_mallsite;
		public String fac_logopath;
		public String class_code;
		/**
		 * A String here, while DeviceDetailInfoResponseV3.Body keeps a field of the same name as a
		 * List<Integer>, so copying between the two needs a conversion; toString prints it without
		 * quotes.
		 */
		public String sup_netset;
		public int is_media;

		@Override
		public String toString() {
			return "Body{" +
					"device_id='" + device_id + '\'' +
					", photo_path='" + photo_path + '\'' +
					", product_code='" + product_code + '\'' +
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
