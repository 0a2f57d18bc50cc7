/*
 * Holds the reply to GetStatisticalCloudInfoRequest as a list of Body entries of counts and sizes.
 * used_space_size is a float while the other size and count fields are ints.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetStatisticalCloudInfoRequest;

import java.util.List;

public class GetStatisticalCloudInfoResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetStatisticalCloudInfoRequest> getRelateRequestClass() {
        return GetStatisticalCloudInfoRequest.class;
    }


    public class Body {
        public int num;
        public int service_type;
        public int space_size;
        public int state;
        public int time_len;
        public float used_space_size;
        public int used_num;
    }
}
