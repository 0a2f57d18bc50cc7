/*
 * Builds a ReportDeviceWatchInfo request on BaseRequest. The constructor's start_time is stored as
 * wh_start_time, and verifyParameters returns true whatever the body holds.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

public class ReportDeviceWatchInfoRequest extends BaseRequest {
    Body body = new Body();

    public ReportDeviceWatchInfoRequest(int request_id, String device_id, long start_time) {
        super("ReportDeviceWatchInfo", request_id);
        body.device_id = device_id;
        body.wh_start_time = start_time;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        String device_id;
        long wh_start_time;
    }
}
