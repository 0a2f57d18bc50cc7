package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Adds a device to the user's account; app_core is taken from the global Velravik builder's API
 * type.
 */
public class UserDeviceAddRequest extends V5BaseRequest {

    public UserDeviceAddRequest(int request_id, String device_id, String like_name, String core_code, String location, int subscripType) {
        super("UserDeviceAdd", request_id);
        body.device_id = device_id;
        body.like_name = like_name;
        body.location = location;
        body.core_code = core_code;
        body.subscription = subscripType;
        // This needs Velravik.get() to be set up before the request is built.
        app_core = Velravik.get().getBuilder().getApiType().getNum();
    }

    public int app_core;
    public Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public String device_id;
        public String like_name;
        public String location;
        public String core_code;
        //订阅预览套餐 0表示不订阅 1表示订阅
        public int subscription;
    }
}
