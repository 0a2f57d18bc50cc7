/*
 * Builds a V3 "GetDeviceFeature" request that holds the given device id list in its body.
 */
package com.velravik.sdk.platform.request.deviceinfo.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.List;

public class DeviceFeatureRequestV3 extends V3BaseRequest{
    private Body body = new Body();

    public DeviceFeatureRequestV3(int requestId, List<String> deviceIdList) {
        super(METHOD, requestId);
        body.device_ids = deviceIdList;
    }

    @Override
    public boolean verifyParameters() {
        // Valid only when the list is non-null and has at least one entry. The constructor keeps
        // the caller's list reference, so later changes to that list show up here.
        return body.device_ids != null && !body.device_ids.isEmpty();
    }

    class Body {
        List<String> device_ids;
    }

    static final String METHOD = "GetDeviceFeature";
}
