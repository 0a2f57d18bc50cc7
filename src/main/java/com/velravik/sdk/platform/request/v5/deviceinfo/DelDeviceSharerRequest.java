/*
 * Builds a DelDeviceSharer request for one user name. The constructor sets only user_name, so
 * phone_code always keeps its field default of "86".
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class DelDeviceSharerRequest extends V5BaseRequest {


    Body body = new Body();

    public DelDeviceSharerRequest(int request_id, String user_name) {
        super("DelDeviceSharer", request_id);
        body.user_name = user_name;
    }

    class Body {
        String user_name;
        String phone_code = "86";
    }
}
