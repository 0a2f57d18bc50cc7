/*
 * Holds the reply to GetUploadObjectInfoRequest as a list of Body entries, each giving an object
 * name with its cloud object name, site path, bucket and host.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetUploadObjectInfoRequest;

import java.util.List;

public class GetUpLoadObjectInfoResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetUploadObjectInfoRequest> getRelateRequestClass() {
        return GetUploadObjectInfoRequest.class;
    }


    public class Body {
        public String cloud_object_name;
        public String site_path;
        public String bucket;
        public String host_name;
        public String object_name;
    }
}
