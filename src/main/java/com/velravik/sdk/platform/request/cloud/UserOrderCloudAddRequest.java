/*
 * Builds the UserOrderCloudAdd request, copying the cloud info id, parent order id and purchase
 * figures into the body under the command name given to V3BaseRequest. verifyParameters accepts
 * every input.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.cloud.Country;

public class UserOrderCloudAddRequest extends V3BaseRequest {
    public UserOrderCloudAddRequest(int request_id, String cloud_info_id, int service_id, String p_order_id, int space_size, int time_len, int num, Country country) {
        super("UserOrderCloudAdd", request_id);
        body.cloud_info_id = cloud_info_id;
        body.service_id = service_id;
        body.p_order_id = p_order_id;
        body.space_size = space_size;
        body.time_len = time_len;
        body.num = num;
        // The Country enum is reduced to its getAbbr() string; passing null fails here with
        // NullPointerException.
        body.country = country.getAbbr();
    }

    public Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public String cloud_info_id;
        public int service_id;
        public String p_order_id;
        public int space_size;
        public int time_len;
        public int num;
        public String country;
    }
}
