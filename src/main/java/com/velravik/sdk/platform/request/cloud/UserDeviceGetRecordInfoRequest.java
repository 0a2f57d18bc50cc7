/*
 * Builds the UserDeviceRecordInfo_v2 request. The constructor passes the command name and request
 * id to V3BaseRequest, then copies the device id, channel number and given time into the nested
 * body.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserDeviceGetRecordInfoRequest extends V3BaseRequest {
    public UserDeviceGetRecordInfoRequest(int request_id, String device_id, int chan_no, long cur_time) {
        super("UserDeviceRecordInfo_v2", request_id);
        body.device_id = device_id;
        body.chan_no = chan_no;
        body.cur_time = cur_time;
    }

    public Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public String device_id;
        public int chan_no;
        public long cur_time;
    }
}
