/*
 * Builds a GetUnHandledShares request. Body is empty, so the call carries only its action name and
 * request id.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetUnHandledSharesRequest extends V5BaseRequest {

    Body body = new Body();

    public GetUnHandledSharesRequest(int request_id) {
        super("GetUnHandledShares", request_id);
    }
    class Body{

    }
}
