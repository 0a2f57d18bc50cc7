/*
 * Pairs with FamilyModifyRequest through getRelateRequestClass and carries nothing beyond what
 * BaseResponse declares.
 */
package com.velravik.sdk.platform.response.family;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.family.FamilyModifyRequest;

public class FamilyModifyResponse extends BaseResponse {

	@Override
	public Class<FamilyModifyRequest> getRelateRequestClass() {
		return FamilyModifyRequest.class;
	}
}
