/*
 * Converts each cloud-token body into a UserCloudToken with key id, key secret, token and expiry.
 * The expiry string is parsed as a UTC timestamp in the pattern yyyy-MM-dd'T'HH:mm:ss'Z'. It is
 * stored in whole seconds since the epoch. The constructor builds the list at once, and only for
 * response code 0 with a non-null body.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.UserCloudToken;
import com.velravik.sdk.platform.response.cloud.GetUserCloudTokenResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class GetUserCloudTokenResult extends PlatformApiResult<GetUserCloudTokenResponse> {
	
	public GetUserCloudTokenResult(GetUserCloudTokenResponse baseResponse) {
		super(baseResponse);
		createBy(baseResponse);
	}
	
	
		/**
		 * Null unless createBy ran with code 0 and a body, or the setter assigned it.
		 */
		private List<UserCloudToken> infos;
	
	public List<UserCloudToken> getUserCloudTokenList() {
		return infos;
	}

	public void setUserCloudTokenList(List<UserCloudToken> userCloudInfoList) {
		this.infos = userCloudInfoList;
	}

	@Override
	public void createBy(GetUserCloudTokenResponse baseResponse) {
		List<GetUserCloudTokenResponse.Body> bodyList = baseResponse.body;
		if (baseResponse.getCode()==0 && bodyList != null) {
			infos = new ArrayList<UserCloudToken>();
			UserCloudToken bean = null;
			for (GetUserCloudTokenResponse.Body body : bodyList) {
				bean = new UserCloudToken();
				bean.setCloudKeyId(body.cloud_keyId);
				bean.setCloudKeySecret(body.cloud_keySecret);
				bean.setCloudToken(body.cloud_token);
				
				
				// A new formatter per body. Setting UTC makes the trailing Z in the pattern match
				// the time zone the value is read in.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");  
				format.setTimeZone(TimeZone.getTimeZone("UTC"));
				long expiretime = 0;
				try {
					Date tempDate = format.parse(body.cloud_expireTime);
		            // Milliseconds are divided by 1000, so a time 100 seconds after the epoch is
		            // stored as 100.
		            expiretime = tempDate.getTime()/1000;
		            
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// If parsing fails, the stack trace is printed and the expiry stays 0, while the
				// token is still added.
				bean.setCloudExpireTime(expiretime);
				
				infos.add(bean);
			}
		}
	}
}
