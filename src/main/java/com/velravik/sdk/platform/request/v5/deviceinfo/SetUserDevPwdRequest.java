/*
 * Builds a SetUserDevPwd request for one device. The constructor copies the device id and the
 * password into body.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetUserDevPwdRequest extends V5BaseRequest {
    Body body = new Body();

    public SetUserDevPwdRequest(int request_id, String device_id, String password) {
        super("SetUserDevPwd", request_id);
        body.device_id = device_id;
        body.password = password;
    }

    class Body {
        String device_id;
        String password;
    }
}
