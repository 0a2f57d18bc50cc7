/*
 * Carries a reply listing Body pairs of a device_id and a device_feature string;
 * getRelateRequestClass names the request type, and toString nests each pair's text.
 */
package com.velravik.sdk.platform.response.deviceinfo.v3;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceFeatureRequestV3;

import java.util.List;

/**
 * <p> 获取设备feature
 * </>
 */
public class DeviceFeatureResponseV3 extends BaseResponse {

	public List<Body> body;


	@Override
	public Class<DeviceFeatureRequestV3> getRelateRequestClass() {
		return DeviceFeatureRequestV3.class;
	}

	@Override
	public String toString() {
		return "DeviceFeatureResponseV3{" +
				"body=" + body +
				'}';
	}

	public class Body {
		public String device_id;
		/**
		 * Kept as a plain string; nothing here parses it.
		 */
		public String device_feature;

		@Override
		public String toString() {
			return "Body{" +
					"device_id='" + device_id + '\'' +
					", device_feature='" + device_feature + '\'' +
					'}';
		}
	}
}
