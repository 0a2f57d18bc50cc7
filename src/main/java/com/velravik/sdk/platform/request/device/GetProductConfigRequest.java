/*
 * Builds the GetProductConfig request, storing the caller's union-code list as the body's
 * device_ids under the command name given to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetProductConfigRequest extends V5BaseRequest {

    public GetProductConfigRequest(int requestId, List<String> unionCodeList) {
        super("GetProductConfig", requestId);
        body.device_ids = unionCodeList;
    }

    private Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        List<String> device_ids;
    }
}
