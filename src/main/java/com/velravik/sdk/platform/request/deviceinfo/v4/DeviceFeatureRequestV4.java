/*
 * Builds a V4 "GetDeviceFeature" request that holds the given device id list in its body.
 */
package com.velravik.sdk.platform.request.deviceinfo.v4;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class DeviceFeatureRequestV4 extends V4BaseRequest{
    private Body body = new Body();

    public DeviceFeatureRequestV4(int requestId, List<String> deviceIdList) {
        super(METHOD, requestId);
        body.device_ids = deviceIdList;
    }

    @Override
    public boolean verifyParameters() {
        // Valid only for a non-null list with at least one entry. The list is stored by reference,
        // so the caller's later edits are reflected here.
        return body.device_ids != null && !body.device_ids.isEmpty();
    }

    class Body {
        List<String> device_ids;
    }

    static final String METHOD = "GetDeviceFeature";
}
