/*
 * Builds a V3 "DeviceInfo" request that carries a list of device ids in its body.
 */
package com.velravik.sdk.platform.request.deviceinfo.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.List;

public class DeviceBaseInfoRequestV3 extends V3BaseRequest{

    private Body body = new Body();

    public DeviceBaseInfoRequestV3(int requestId, List<String> devices) {
        super(METHOD, requestId);
        body.device_ids = devices;
    }

    @Override
    public boolean verifyParameters() {
        // Only the list is checked: a null or empty list fails, but a list holding an empty string
        // passes.
        return body.device_ids != null && !body.device_ids.isEmpty();
    }

    class Body {
        List<String> device_ids;
    }

    static final String METHOD = "DeviceInfo";
}
