/*
 * Response for UserOrderCloudAddRequest whose single Body returns an order: its order_id and float
 * total_fee, the descriptive strings subject and details, and the further strings exter_token,
 * partner, seller_id, notify_url, it_b_pay and show_url.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.UserOrderCloudAddRequest;

/**
 * @hide
 */
public class UserOrderCloudAddResponse extends BaseResponse {

    public Body body;

    @Override
    public Class<UserOrderCloudAddRequest> getRelateRequestClass() {
        return UserOrderCloudAddRequest.class;
    }

    public class Body {
        public String order_id;
        public float total_fee;
        public String details;
        public String exter_token;
        public String partner;
        public String seller_id;
        public String subject;
        public String notify_url;
        public String it_b_pay;
        public String show_url;
    }
}
