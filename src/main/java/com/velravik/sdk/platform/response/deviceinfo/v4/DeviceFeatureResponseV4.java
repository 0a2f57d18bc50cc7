/*
 * Carries a reply listing Body pairs that tie a device_id to a device_feature string;
 * getRelateRequestClass names DeviceFeatureRequestV4, and toString nests each pair's text.
 */
package com.velravik.sdk.platform.response.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceFeatureRequestV4;

import java.util.List;

/**
 * <p> 获取设备feature
 * </>
 */
public class DeviceFeatureResponseV4 extends BaseResponse {

	public List<Body> body;


	@Override
	public Class<DeviceFeatureRequestV4> getRelateRequestClass() {
		return DeviceFeatureRequestV4.class;
	}

	@Override
	public String toString() {
		return "DeviceFeatureResponseV4{" +
				"body=" + body +
				'}';
	}

	/**
	 * Has the same fields as DeviceFeatureResponseV3.Body but is a separate type, so moving values
	 * across means copying them field by field.
	 */
	public class Body {
		public String device_id;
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
