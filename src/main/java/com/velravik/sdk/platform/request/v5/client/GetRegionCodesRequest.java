/*
 * Builds a "GetRegionCodes" request for the given language, which must not be null because
 * getValue() is called on it.
 */
package com.velravik.sdk.platform.request.v5.client;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.countrycode.Language;

public class GetRegionCodesRequest extends V5BaseRequest {
	public Body body = new Body();

	public GetRegionCodesRequest(int request_id,Language language) {
		super("GetRegionCodes", request_id);
		this.body.app_lang  = language.getValue();
		// ipaddr is set to the empty string on every instance.
		this.body.ipaddr = "";
	}
	class Body {
		String app_lang;
		String ipaddr;
	}

	@Override
	public boolean verifyParameters() {
		return true;
	}

}
