/*
 * Links this response to HandleInvitationRequest through the getRelateRequestClass override and
 * keeps only the state inherited from BaseResponse.
 */
package com.velravik.sdk.platform.response.familyrelationship;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.familyrelationship.HandleInvitationRequest;

public class HandleInvitationResponse extends BaseResponse {
    @Override
    public Class<HandleInvitationRequest> getRelateRequestClass() {
        return HandleInvitationRequest.class;
    }
}
