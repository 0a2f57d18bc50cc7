/*
 * Response for UserDeviceRecordListRequest listing recordings, each identified by device_id and
 * chan_no, with a start_time, a time_len and an int record_type.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.UserDeviceRecordListRequest;

import java.util.List;

/**
 * @hide
 */
public class UserDeviceRecordListResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<UserDeviceRecordListRequest> getRelateRequestClass() {
        return UserDeviceRecordListRequest.class;
    }

    public class Body {
        public String device_id;
        public int chan_no;
        public long start_time;
        /**
         * A long here, whereas UserDeviceGetRecordInfoResponse.Body keeps its time_len as an int.
         */
        public long time_len;
        public int record_type;
    }
}
