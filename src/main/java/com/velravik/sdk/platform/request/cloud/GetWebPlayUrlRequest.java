/*
 * Builds the GetWebPlayUrl request for one object id.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class GetWebPlayUrlRequest extends V3BaseRequest {

	Body body = new Body();
	
	public GetWebPlayUrlRequest(int request_id, String objectId) {
		super("GetWebPlayUrl", request_id);
		body.object_id = objectId;
	}

	@Override
	public boolean verifyParameters() {
		// The only check among these requests that can fail: with a null objectId,
		// PlatformObservableWrapper.get() returns a ParameterError Observable.
		return body.object_id != null;
	}

	private class Body {
		String object_id;
	}
}
