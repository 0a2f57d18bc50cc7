/*
 * Builds a GetSleepStatus request. The constructor gives the action name and request id to
 * V5BaseRequest and stores the caller's device id list in body.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetSleepStatusRequest extends V5BaseRequest {

    Body body = new Body();

    public GetSleepStatusRequest(int requestId, List<String> deviceIds) {
        super("GetSleepStatus", requestId);
        body.device_ids = deviceIds;
    }

    class Body {
        List<String> device_ids;
    }
}
