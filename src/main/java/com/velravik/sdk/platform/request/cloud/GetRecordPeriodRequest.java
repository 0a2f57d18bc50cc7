/*
 * Builds the GetRecordPeriod request for one device channel, a start time and a number of days; it
 * does not override verifyParameters() itself.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetRecordPeriodRequest extends V5BaseRequest {
    public Body body = new Body();
    public GetRecordPeriodRequest(int request_id, String device_id, int chan_no, long start_time, int days) {
        super("GetRecordPeriod", request_id);
        body.device_id = device_id;
        body.chan_no = chan_no;
        // start_time and days are copied unchanged, with no unit conversion here.
        body.start_time = start_time;
        body.days = days;
    }

    public class Body {
        public String device_id;
        public int chan_no;
        public long start_time;
        public int days;

    }
}
