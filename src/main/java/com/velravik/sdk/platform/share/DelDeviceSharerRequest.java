/*
 * Builds the request that sends "DelDeviceSharer" with a body holding the given user name and a
 * phone code that defaults to "86".
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class DelDeviceSharerRequest extends V5BaseRequest {
    public Body body;

    public DelDeviceSharerRequest(int request_id, String user_name) {
        super("DelDeviceSharer", request_id);
        body = new Body();
        body.user_name = user_name;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {

        public String user_name;

        public String phone_code = "86";
    }
}
