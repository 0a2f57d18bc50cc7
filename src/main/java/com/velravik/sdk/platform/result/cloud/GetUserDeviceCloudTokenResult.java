/*
 * Does the same conversion as the user token result, for the device token response. Each body
 * becomes a UserCloudToken holding key id, key secret and token. The expiry is parsed from a UTC
 * string in the pattern yyyy-MM-dd'T'HH:mm:ss'Z' and stored as epoch seconds. The constructor
 * fills the list at once, and only for code 0 with a non-null body.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.UserCloudToken;
import com.velravik.sdk.platform.response.cloud.GetUserDeviceCloudTokenResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class GetUserDeviceCloudTokenResult extends PlatformApiResult<GetUserDeviceCloudTokenResponse> {

	public GetUserDeviceCloudTokenResult(GetUserDeviceCloudTokenResponse baseResponse) {
		super(baseResponse);
		createBy(baseResponse);
	}

		/**
		 * Null unless createBy saw code 0 and a body, or the setter replaced it.
		 */
		private List<UserCloudToken> infos;

	public List<UserCloudToken> getUserCloudTokenList() {
		return infos;
	}

	public void setUserCloudTokenList(List<UserCloudToken> userCloudInfoList) {
		this.infos = userCloudInfoList;
	}

	@Override
	public void createBy(GetUserDeviceCloudTokenResponse baseResponse) {
		List<GetUserDeviceCloudTokenResponse.Body> bodyList = baseResponse.body;
		if (baseResponse.getCode()==0 && bodyList != null) {
			infos = new ArrayList<UserCloudToken>();
			UserCloudToken bean = null;
			for (GetUserDeviceCloudTokenResponse.Body body : bodyList) {
				bean = new UserCloudToken();
				bean.setCloudKeyId(body.cloud_keyId);
				bean.setCloudKeySecret(body.cloud_keySecret);
				bean.setCloudToken(body.cloud_token);


				// Created per body and set to UTC, so the literal Z in the pattern is read as UTC
				// time.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
				format.setTimeZone(TimeZone.getTimeZone("UTC"));
				long expiretime = 0;
				try {
					Date tempDate = format.parse(body.cloud_expireTime);
					// Divides milliseconds by 1000. A timestamp 100 seconds past the epoch yields
					// 100.
					expiretime = tempDate.getTime()/1000;

				} catch (ParseException e) {
					e.printStackTrace();
				}
				// An unparseable string leaves 0 here after printing the trace, and the token is
				// still kept.
				bean.setCloudExpireTime(expiretime);

				infos.add(bean);
			}
		}
	}
}
