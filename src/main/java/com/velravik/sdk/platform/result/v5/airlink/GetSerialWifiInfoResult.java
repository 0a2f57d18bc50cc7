/*
 * Wraps a serial Wi-Fi info response: the constructor runs createBy, which Base64-decodes the
 * body's serial_data into bytes and keeps its check code as given. With no body, both fields stay
 * null.
 */
package com.velravik.sdk.platform.result.v5.airlink;

import android.util.Base64;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.airlink.GetSerialWifiInfoResponse;

import java.io.Serializable;

public class GetSerialWifiInfoResult extends PlatformApiResult<GetSerialWifiInfoResponse> implements Serializable{
	public byte[] serialWifiInfo = null;
	public String checkCode;

	public GetSerialWifiInfoResult(GetSerialWifiInfoResponse response) {
		super(response);
		createBy(response);
	}

	@Override
	public void createBy(GetSerialWifiInfoResponse response) {
        GetSerialWifiInfoResponse.Body body=response.body;
		if (body!= null) {
			// Base64.DEFAULT expects standard Base64 and accepts line breaks. On malformed input
			// Android's decoder throws IllegalArgumentException, which leaves the constructor.
			serialWifiInfo = Base64.decode(body.serial_data, Base64.DEFAULT);
			checkCode = body.check_code;
		}
	}

	/*************************************** getter&setter *******************************************/
	public byte[] getSerialWifiInfo() {
		return serialWifiInfo;
	}
	public String getCheckCode() {
		return checkCode;
	}
}
