/*
 * Pairs this response with SetMemberAliasRequest via the getRelateRequestClass override, carrying
 * only the state inherited from BaseResponse.
 */
package com.velravik.sdk.platform.response.familyrelationship;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.familyrelationship.SetMemberAliasRequest;

public class SetMemberAliasResponse extends BaseResponse {
    @Override
    public Class<SetMemberAliasRequest> getRelateRequestClass() {
        return SetMemberAliasRequest.class;
    }
}
