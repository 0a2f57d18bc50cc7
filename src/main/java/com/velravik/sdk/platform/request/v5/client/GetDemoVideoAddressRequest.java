/*
 * Builds a "GetDemoVideoAddress" request carrying one integer video type. Unlike the other client
 * requests in this package, it extends BaseRequest rather than V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.client;

import com.velravik.sdk.platform.base.BaseRequest;

public class GetDemoVideoAddressRequest extends BaseRequest {

    Body body = new Body();

    class Body {
        int video_type;
    }

    public GetDemoVideoAddressRequest(int request_id,int video_type) {
        super("GetDemoVideoAddress",request_id);
        body.video_type = video_type;
    }
    @Override
    public boolean verifyParameters() {
        return true;
    }

}
