/*
 * Builds a GetDataArchiveHour request for one device and command id. It has the same fields as the
 * day variant except that an hour count replaces days, and all five values are copied unchanged
 * from the constructor.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetDataArchiveHourRequest extends V5BaseRequest {

    Body body = new Body();

    public GetDataArchiveHourRequest(int request_id, String device_id, String cmd_id, int cmd_offset, long end_time, int hours) {
        super("GetDataArchiveHour", request_id);
        body.device_id = device_id;
        body.cmd_id = cmd_id;
        body.cmd_offset = cmd_offset;
        body.end_time = end_time;
        body.hours = hours;
    }

    class Body {
        String device_id;
        String cmd_id;
        int cmd_offset;
        long end_time;
        int hours;
    }
}
