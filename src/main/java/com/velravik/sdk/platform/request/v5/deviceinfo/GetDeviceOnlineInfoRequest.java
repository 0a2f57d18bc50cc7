/*
 * Builds a GetDeviceOnlineInfo request. The constructor passes the action name and request id to
 * V5BaseRequest and stores the caller's device id list in body.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetDeviceOnlineInfoRequest extends V5BaseRequest {
    Body body = new Body();

    public GetDeviceOnlineInfoRequest(int request_id, List<String> device_ids) {
        super("GetDeviceOnlineInfo", request_id);
        body.device_ids = device_ids;
    }

    class Body {
        List<String> device_ids;
    }
}
