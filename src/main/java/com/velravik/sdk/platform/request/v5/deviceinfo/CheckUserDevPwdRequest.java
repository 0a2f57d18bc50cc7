/*
 * Builds a CheckUserDevPwd request for one device. After handing the action name and request id to
 * V5BaseRequest, the constructor copies the device id and password into body.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class CheckUserDevPwdRequest extends V5BaseRequest {

    Body body = new Body();

    public CheckUserDevPwdRequest(int request_id, String deviceId, String password) {
        super("CheckUserDevPwd", request_id);
        body.device_id = deviceId;
        body.password = password;
    }

    class Body {
        String device_id;
        String password;
    }
}
