/*
 * Returns QuitHomeRequest from the getRelateRequestClass override, pairing the two, and declares
 * no fields beyond those of BaseResponse.
 */
package com.velravik.sdk.platform.response.familyrelationship;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.familyrelationship.QuitHomeRequest;

public class QuitHomeResponse extends BaseResponse {
    @Override
    public Class<QuitHomeRequest> getRelateRequestClass() {
        return QuitHomeRequest.class;
    }
}
