/*
 * Builds a DeviceCheckIsAdded request for a list of device ids. Unlike most requests here, it
 * passes page and pageSize to the four-argument V5BaseRequest constructor along with the action
 * name and request id.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class DeviceCheckIsAddRequest extends V5BaseRequest {


    private Body body = new Body();

    public DeviceCheckIsAddRequest(int request_id, List<String> deviceIds,int page,int pageSize) {
        super("DeviceCheckIsAdded", request_id,page,pageSize);
        body.device_ids = deviceIds;
    }

    class Body {
        List<String> device_ids;
    }
}
