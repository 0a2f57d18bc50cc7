/*
 * Adds no fields to BaseResponse and only reports FamilyInviteRequest as its paired request class
 * through getRelateRequestClass.
 */
package com.velravik.sdk.platform.response.familyrelationship;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.familyrelationship.FamilyInviteRequest;

public class FamilyInviteResponse extends BaseResponse {
    @Override
    public Class<FamilyInviteRequest> getRelateRequestClass() {
        return FamilyInviteRequest.class;
    }
}
