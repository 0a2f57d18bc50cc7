/*
 * Holds the reply to GetDownLoadObjectInfoRequest as a list of Body entries, each naming an object
 * id with its cloud object name, site path, bucket and host.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetDownLoadObjectInfoRequest;

import java.util.List;

public class GetDownLoadObjectInfoResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetDownLoadObjectInfoRequest> getRelateRequestClass() {
        return GetDownLoadObjectInfoRequest.class;
    }


    public class Body {
        public String object_id;
        public String cloud_object_name;
        public String site_path;
        public String bucket;
        public String host_name;
    }
}
