/*
 * Holds the reply to GetObjectsListRequest as a list of Body entries, one per stored object, with
 * its ids, names, type, flag, long create_time and a double object_size.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetObjectsListRequest;

import java.util.List;

public class GetObjectsListResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetObjectsListRequest> getRelateRequestClass() {
        return GetObjectsListRequest.class;
    }


    public class Body {
        public String flag;
        public long create_time;
        public String object_name;
        public int object_type;
        public String pre_dir_id;
        public String id;
        public String cloud_object_name;
        public double object_size;
    }
}
