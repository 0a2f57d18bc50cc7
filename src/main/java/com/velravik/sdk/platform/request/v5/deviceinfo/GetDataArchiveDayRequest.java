/*
 * Builds a GetDataArchiveDay request for one device and command id, carrying an offset, an end
 * time and a day count. The constructor's offset argument is stored as body.cmd_offset.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetDataArchiveDayRequest extends V5BaseRequest {
    Body body = new Body();

    public GetDataArchiveDayRequest(int request_id, String device_id, String cmd_id, int offset, long end_time, int days) {
        super("GetDataArchiveDay", request_id);
        body.device_id = device_id;
        body.cmd_id = cmd_id;
        body.cmd_offset = offset;
        body.end_time = end_time;
        body.days = days;
    }

    class Body {
        String device_id;
        String cmd_id;
        int cmd_offset;
        long end_time;
        int days;
    }
}
