/*
 * Builds a ModifyUserDevPwd request for one device. The constructor copies the device id, the old
 * password and the new password into body unchanged.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class ModifyUserDevPwdRequest extends V5BaseRequest{
    Body body = new Body();

    public ModifyUserDevPwdRequest(int request_id, String deviceId, String oldPwd, String newPwd) {
        super("ModifyUserDevPwd", request_id);
        body.device_id = deviceId;
        body.old_pwd = oldPwd;
        body.new_pwd = newPwd;
    }

    class Body {
        String device_id;
        String old_pwd;
        String new_pwd;
    }
}
