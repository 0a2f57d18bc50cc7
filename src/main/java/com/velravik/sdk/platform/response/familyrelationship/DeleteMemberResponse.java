/*
 * Pairs this field-less response with DeleteMemberRequest by returning that class from the
 * getRelateRequestClass override of BaseResponse.
 */
package com.velravik.sdk.platform.response.familyrelationship;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.familyrelationship.DeleteMemberRequest;

public class DeleteMemberResponse extends BaseResponse {
    @Override
    public Class<DeleteMemberRequest> getRelateRequestClass() {
        return DeleteMemberRequest.class;
    }
}
