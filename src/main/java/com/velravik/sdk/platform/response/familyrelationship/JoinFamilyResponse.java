/*
 * Ties this response to JoinFamilyRequest through getRelateRequestClass and adds nothing beyond
 * what BaseResponse already defines.
 */
package com.velravik.sdk.platform.response.familyrelationship;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.familyrelationship.JoinFamilyRequest;

public class JoinFamilyResponse extends BaseResponse {

    @Override
    public Class<JoinFamilyRequest> getRelateRequestClass() {
        return JoinFamilyRequest.class;
    }
}
