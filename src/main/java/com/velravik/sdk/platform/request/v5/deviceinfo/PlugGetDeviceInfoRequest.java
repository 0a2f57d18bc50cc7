/*
 * Builds a PlugGetDeviceInfo request. The constructor copies one device id and the like_name
 * string into the private body.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class PlugGetDeviceInfoRequest extends V5BaseRequest {

    private Body body = new Body();

    public PlugGetDeviceInfoRequest(int request_id,String device_id,String like_name) {
        super("PlugGetDeviceInfo", request_id);
        body.device_id = device_id;
        body.like_name = like_name;
    }

    class Body {
        String device_id;
        String like_name;
    }
}
