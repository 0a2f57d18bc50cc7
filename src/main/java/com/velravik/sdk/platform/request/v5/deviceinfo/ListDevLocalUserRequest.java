/*
 * Builds a ListDevLocalUser request. The constructor passes the action name and request id to
 * V5BaseRequest and stores the one device id in body.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class ListDevLocalUserRequest extends V5BaseRequest {

    Body body = new Body();

    public ListDevLocalUserRequest(int request_id,String deviceId) {
        super("ListDevLocalUser", request_id);
        body.device_id = deviceId;
    }

    class Body {
        String device_id;
    }
}
