/*
 * Copies the server, port and path of each response body, in response order, into a list of
 * PayWebServer objects. The constructor runs this conversion right away. The list is filled only
 * when the response code is 0 and the body is present.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.PayWebServer;
import com.velravik.sdk.platform.response.cloud.GetPayWebServersResponse;

import java.util.ArrayList;
import java.util.List;

public class GetPayWebServersResult extends PlatformApiResult<GetPayWebServersResponse> {
	
	public GetPayWebServersResult(GetPayWebServersResponse baseResponse) {
		super(baseResponse);
		createBy(baseResponse);
	}
	
	/**
	 * Null when the code is not 0 or the body is null. An empty body gives an empty list.
	 */
	private List<PayWebServer> mPayWebServerList;

	public List<PayWebServer> getPayWebServersList() {
		return mPayWebServerList;
	}

	@Override
	public void createBy(GetPayWebServersResponse baseResponse) {
		List<GetPayWebServersResponse.Body> bodyList = baseResponse.body;
		GetPayWebServersResponse.Body body = null;
		PayWebServer mPayWebServer;	
		if (baseResponse.getCode() == 0 && bodyList != null) {
			mPayWebServerList = new ArrayList<PayWebServer>();
			for (int i = 0; i < bodyList.size(); i++) {
				body = bodyList.get(i);				
				mPayWebServer = new PayWebServer(body.server,body.port,body.path);
				mPayWebServerList.add(mPayWebServer);
			}
		}

	}

}
