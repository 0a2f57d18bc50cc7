/*
 * Builds a GetDeviceBatteryStatus request for a list of device ids. Its body field is public, so
 * callers outside the package can reach it after construction.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetDeviceBatteryStatusRequest extends V5BaseRequest {

    public Body body = new Body();

    public GetDeviceBatteryStatusRequest(int request_id, List<String> device_ids) {
        super("GetDeviceBatteryStatus", request_id);
        body.device_ids = device_ids;
    }

    class Body {
        List<String> device_ids;
    }
}
