/*
 * Builds a ResetUserDevPwd request for one device. The constructor copies the device id, the new
 * password and dana_pwd into body as given.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class ResetUserDevPwdRequest extends V5BaseRequest {


    Body body = new Body();

    public ResetUserDevPwdRequest(int request_id, String deviceId, String newPwd, String danaPwd) {
        super("ResetUserDevPwd", request_id);
        body.device_id = deviceId;
        body.new_pwd = newPwd;
        body.dana_pwd = danaPwd;
    }

    class Body {
        String device_id;
        String new_pwd;
        String dana_pwd;
    }
}
