/*
 * Builds a DeviceRomCheck request. The constructor gives the action name and request id to
 * V5BaseRequest and stores the caller's device id list in body.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class DeviceRomCheckRequest extends V5BaseRequest {


    Body body = new Body();

    public DeviceRomCheckRequest(int request_id, List<String> device_ids) {
        super("DeviceRomCheck", request_id);
        body.device_ids = device_ids;
    }

    class Body {
        List<String> device_ids;
    }
}
