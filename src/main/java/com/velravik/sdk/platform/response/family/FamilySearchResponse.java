/*
 * Carries a reply listing Body records of an int family_id, a name, the creator's uid, names and
 * phone_code, and an int create_time; getRelateRequestClass names FamilySearchRequest, and neither
 * class overrides toString.
 */
package com.velravik.sdk.platform.response.family;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.family.FamilySearchRequest;

import java.util.List;

public class FamilySearchResponse extends BaseResponse {

	public List<Body> body;


	@Override
	public Class<FamilySearchRequest> getRelateRequestClass() {
		return FamilySearchRequest.class;
	}

	public class Body {
		public int family_id;
		public String name;
		public String creater_uid;
		public String creater_user_name;
		public String creater_like_name;
		public String creater_phone_code;
		public int create_time;

	}
}
