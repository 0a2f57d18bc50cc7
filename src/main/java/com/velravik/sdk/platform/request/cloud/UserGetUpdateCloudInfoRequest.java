/*
 * Builds the UserGetUpdateCloudInfo request, copying the constructor's order details into the
 * nested body under the command name and request id given to V3BaseRequest.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.cloud.Country;

public class UserGetUpdateCloudInfoRequest extends V3BaseRequest {
    public UserGetUpdateCloudInfoRequest(int request_id, String device_id, String order_id, int service_id, int space_size, int time_len, int num, Country country) {
        super("UserGetUpdateCloudInfo", request_id);
        // The device id is stored under the body field id, not device_id.
        body.id = device_id;
        body.order_id = order_id;
        body.service_id = service_id;
        body.space_size = space_size;
        body.time_len = time_len;
        body.num = num;
        // Country is sent as its getAbbr() string; a null country throws NullPointerException
        // while the request is built.
        body.country = country.getAbbr();
    }

    public Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public String id;
        public String order_id;
        public int service_id;
        public int space_size;
        public int time_len;
        public int num;
        public String country;
    }
}
