/*
 * Builds the GetDeviceArea request, storing the caller's list reference of device ids in the body
 * under the command name given to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetDeviceAreaRequest extends V5BaseRequest {

    public GetDeviceAreaRequest(int requestId, List<String> deviceIds) {
        super("GetDeviceArea", requestId);
        body.device_ids = deviceIds;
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
