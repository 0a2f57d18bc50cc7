/*
 * Carries a reply listing Body records with uid, names, phone_code and remark strings and the int
 * fields src_req, is_confirm and status; getRelateRequestClass names FamilyListMemsRequest.
 */
package com.velravik.sdk.platform.response.family;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.family.FamilyListMemsRequest;

import java.util.List;

public class FamilyListMemsResponse extends BaseResponse {

	public List<Body> body;


	@Override
	public Class<FamilyListMemsRequest> getRelateRequestClass() {
		return FamilyListMemsRequest.class;
	}

	public class Body {
		public String uid;
		public String user_name;
		public String like_name;
		public String phone_code;
		public String remark;
		public int src_req;
		public int is_confirm;
		public int status;
		/**
		 * Held as an int, unlike the long create_time fields in DeviceRomCheckResponseV4.
		 */
		public int create_time;

	}
}
