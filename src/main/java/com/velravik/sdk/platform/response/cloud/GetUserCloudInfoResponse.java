/*
 * Holds the reply to GetUserCloudInfoRequest as a list of Body entries, one per cloud service
 * record.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetUserCloudInfoRequest;

import java.util.List;

public class GetUserCloudInfoResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetUserCloudInfoRequest> getRelateRequestClass() {
        return GetUserCloudInfoRequest.class;
    }


    /**
     * Each entry is identified by device_id and chan_no. start_time and expire_time are longs,
     * space_size and used_space_size are floats, and storage location fields (cloud_url,
     * cloud_bucket, site_path) sit beside order and service data.
     */
    public class Body {
        public String cycle_id;
        public String cloud_url;
        public String device_id;
        public int chan_no;
        public long expire_time;
        public int service_state;
        public long start_time;
        public float space_size;
        public int auto_pay;
        public int save_site;
        public int service_type;
        public String country;
        public float used_space_size;
        public int b_used;
        public String service_name;
        public int dana_type;
        public int cycle_days;
        public String site_path;
        public String id;
        public String order_id;
        public String desc;
        public int time_len;
        public String cloud_bucket;
        public int service_id;
        public String photo_url;
        public String photo_param;
        public String cloud_id;
    }
}
