/*
 * Builds the request that lists face users; it has no body and checks no parameters.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetFaceListRequestV5 extends V5BaseRequest{
    @Override
    public boolean verifyParameters() {
        return true;
    }
    public GetFaceListRequestV5(int requestId) {
        super("HQfrsListFaceUsers", requestId);
    }

}
