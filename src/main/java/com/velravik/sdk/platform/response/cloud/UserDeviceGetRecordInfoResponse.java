/*
 * Response for UserDeviceGetRecordInfoRequest whose body lists record entries, each giving where
 * the record is kept (bucket, save_path, host_name, save_site), audio and video type codes, a file
 * index and a time span with a position offset.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.UserDeviceGetRecordInfoRequest;

import java.util.List;

/**
 * @hide
 */
public class UserDeviceGetRecordInfoResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<UserDeviceGetRecordInfoRequest> getRelateRequestClass() {
        return UserDeviceGetRecordInfoRequest.class;
    }

    public class Body {
        public String bucket;
        public String save_path;
        public String record_version;
        public int save_site;
        public int audio_type;
        public int video_type;
        public int file_index;
        public long start_time;
        /**
         * An int, unlike the long start_time beside it, so a length beyond the int range cannot be
         * held here.
         */
        public int time_len;
        public long pos_offset;
        public String host_name;
    }
}
