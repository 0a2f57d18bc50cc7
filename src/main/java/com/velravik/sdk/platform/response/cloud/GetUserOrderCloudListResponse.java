/*
 * Holds the reply to GetUserOrderCloudListRequest as a list of Body entries, one per order, each
 * with its id, service details, state, country, creation time and price.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetUserOrderCloudListRequest;

import java.util.List;

public class GetUserOrderCloudListResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetUserOrderCloudListRequest> getRelateRequestClass() {
        return GetUserOrderCloudListRequest.class;
    }


    public class Body {
        public int create_time;
        public String order_id;
        public String country;
        public int state;
        public int service_id;
        public int num;
        public int time_len;
        public int service_state;
        public String service_name;
        public int service_type;
        /**
         * total_fee is a float and is read together with the currency string in the same entry.
         */
        public float total_fee;
        public int space_size;
        public String currency;
    }
}
