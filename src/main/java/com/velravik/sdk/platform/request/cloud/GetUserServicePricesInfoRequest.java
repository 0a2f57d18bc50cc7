/*
 * Builds the GetUserServicesPriceInfo request. The service, duration, space and count go in as
 * ints, and the country as its abbreviation; verifyParameters() always passes.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.cloud.Country;

public class GetUserServicePricesInfoRequest extends V3BaseRequest{
	
	public Body body = new Body();
	
	public GetUserServicePricesInfoRequest(int request_id, int service_id, int time_len,
			int space_size, Country country, int num) {
		super("GetUserServicesPriceInfo", request_id);
		body.service_id = service_id;
		body.time_len = time_len;
		body.space_size = space_size;
		// A null country throws NullPointerException here.
		body.country = country.getAbbr();
		body.num = num;
	}

	@Override
	public boolean verifyParameters() {
		return true;
	}
	
	private class Body {
		public int service_id;
		public int time_len;
		public int space_size;
		public String country;
		public int num;
	}

}
