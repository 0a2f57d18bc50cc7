/*
 * Builds the paged V4 "DeviceCheckIsAdded" request. Page and page size go to the V4 base
 * constructor, and the device ids go into the body.
 */
package com.velravik.sdk.platform.request.deviceinfo.v4;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class DeviceAddedOnlineRequestV4 extends V4BaseRequest {

    private Body body = new Body();

    public DeviceAddedOnlineRequestV4(int requestId, List<String> devices, int page, int pageSize) {
        super(METHOD, requestId, page, pageSize);
        body.device_ids = devices;
    }

    @Override
    public boolean verifyParameters() {
        // Needs a non-empty id list and a page and page_size of at least 1; for example, page 1
        // with size 0 fails.
        return body.device_ids != null && !body.device_ids.isEmpty() && page >= 1 && page_size >= 1;
    }

    class Body {
        List<String> device_ids;
    }

    static final String METHOD = "DeviceCheckIsAdded";
}
