/*
 * Builds the paged "DeviceCheckIsAdded" request for a list of device ids. The page and page size
 * go to the V3 base constructor, and the ids go into the inner body.
 */
package com.velravik.sdk.platform.request.deviceinfo.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.List;

public class DeviceAddedOnlineRequestV3 extends V3BaseRequest {

    private Body body = new Body();

    public DeviceAddedOnlineRequestV3(int requestId, List<String> devices, int page, int pageSize) {
        super(METHOD, requestId, page, pageSize);
        body.device_ids = devices;
    }

    @Override
    public boolean verifyParameters() {
        // Fails when the id list is null or empty, or when the inherited page or page_size is
        // below 1, so page 0 is rejected.
        return body.device_ids != null && !body.device_ids.isEmpty() && page >= 1 && page_size >= 1;
    }

    class Body {
        List<String> device_ids;
    }

    static final String METHOD = "DeviceCheckIsAdded";
}
