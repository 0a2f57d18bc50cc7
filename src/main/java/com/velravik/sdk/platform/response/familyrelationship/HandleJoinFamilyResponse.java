/*
 * Declares no data of its own and names HandleJoinFamilyRequest as the request class it answers,
 * via the BaseResponse override.
 */
package com.velravik.sdk.platform.response.familyrelationship;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.familyrelationship.HandleJoinFamilyRequest;

public class HandleJoinFamilyResponse extends BaseResponse {
    @Override
    public Class<HandleJoinFamilyRequest> getRelateRequestClass() {
        return HandleJoinFamilyRequest.class;
    }
}
