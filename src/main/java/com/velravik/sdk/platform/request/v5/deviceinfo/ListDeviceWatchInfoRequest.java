/*
 * Builds a ListDeviceWatchInfo request on BaseRequest rather than V5BaseRequest. verifyParameters
 * returns true whatever the body holds.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

public class ListDeviceWatchInfoRequest extends BaseRequest {
    Body body = new Body();

    public ListDeviceWatchInfoRequest(int request_id, String deviceId) {
        super("ListDeviceWatchInfo", request_id);
        body.device_id = deviceId;
        // end_time is captured as epoch milliseconds when the object is built, not when it is
        // sent, and total_num is fixed at 500 with no parameter to change it.
        body.end_time = System.currentTimeMillis();
        body.total_num=500;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        String device_id;
        long end_time;

        int total_num;
    }
}
