/*
 * Builds one play URL string from the response bodies.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.GetWebPlayUrlResponse;

import java.util.List;

public class GetWebPlayUrlResult extends PlatformApiResult<GetWebPlayUrlResponse> {


	/**
	 * Only passes the response to the superclass. url is set only when createBy runs.
	 */
	public GetWebPlayUrlResult(GetWebPlayUrlResponse baseResponse) {
		super(baseResponse);
	}

	private String url;

	@Override
	public void createBy(GetWebPlayUrlResponse baseResponse) {
		List<GetWebPlayUrlResponse.Body> bodys = baseResponse.body;
		if (baseResponse.body != null) {
			for (GetWebPlayUrlResponse.Body body : bodys) {
				// Each body overwrites url, so the last body wins. Server h, port 80, path p and
				// param q give h:80/p/q. The response code is not checked.
				url = body.server + ":" + body.port + "/" + body.path + "/" + body.param;
			}
		}
	}
	public String getUrl() {
		return url;
	}
}
