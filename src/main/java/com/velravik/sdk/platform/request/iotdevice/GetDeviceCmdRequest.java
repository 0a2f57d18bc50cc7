/*
 * Builds a GetDeviceCmd request for a list of device IDs and accepts any list, including null or
 * empty, because verifyParameters always returns true.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class GetDeviceCmdRequest extends V4BaseRequest {

    public Body body = new Body();

    public GetDeviceCmdRequest(int requestId, List<String> devices) {
        super("GetDeviceCmd", requestId);
        // The caller's list is stored by reference, so changing it before the request is used
        // changes the body.
        body.device_ids = devices;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        public List<String> device_ids;
    }
}
