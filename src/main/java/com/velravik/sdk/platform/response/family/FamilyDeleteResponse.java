/*
 * Pairs with FamilyDeleteRequest through getRelateRequestClass and declares no fields of its own.
 */
package com.velravik.sdk.platform.response.family;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.family.FamilyDeleteRequest;

public class FamilyDeleteResponse extends BaseResponse {

	@Override
	public Class<FamilyDeleteRequest> getRelateRequestClass() {
		return FamilyDeleteRequest.class;
	}
}
