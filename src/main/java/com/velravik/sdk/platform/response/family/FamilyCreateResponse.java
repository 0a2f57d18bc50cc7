/*
 * Pairs with FamilyCreateRequest through getRelateRequestClass and adds no fields beyond those
 * BaseResponse declares.
 */
package com.velravik.sdk.platform.response.family;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.family.FamilyCreateRequest;

public class FamilyCreateResponse extends BaseResponse {

	@Override
	public Class<FamilyCreateRequest> getRelateRequestClass() {
		return FamilyCreateRequest.class;
	}
}
