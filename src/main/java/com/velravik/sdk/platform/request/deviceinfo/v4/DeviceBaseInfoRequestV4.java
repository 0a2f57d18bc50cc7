/*
 * Builds a V4 "DeviceInfo" request that carries a list of device ids in its body.
 */
package com.velravik.sdk.platform.request.deviceinfo.v4;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class DeviceBaseInfoRequestV4 extends V4BaseRequest {

    private Body body = new Body();

    public DeviceBaseInfoRequestV4(int requestId, List<String> devices) {
        super(METHOD, requestId);
        body.device_ids = devices;
    }

    @Override
    public boolean verifyParameters() {
        // A null or empty list fails; the individual ids are not inspected, so blank entries pass.
        return body.device_ids != null && !body.device_ids.isEmpty();
    }

    class Body {
        List<String> device_ids;
    }

    static final String METHOD = "DeviceInfo";
}
