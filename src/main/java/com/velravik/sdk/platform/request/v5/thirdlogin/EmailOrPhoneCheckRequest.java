/*
 * Builds an "EmailOrPhoneCheck" request that holds the caller's password and check code plus this
 * device's id, model and type, which PhoneUtil supplies at construction time.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.utils.PhoneUtil;

public class EmailOrPhoneCheckRequest extends V5BaseRequest {
    private Body body;
    /**
     * The password comes before the check code, the reverse of ConnectEmailOrPhoneRequest, so
     * positional calls must follow this signature.
     */
    public EmailOrPhoneCheckRequest(int request_id, String user_pass, String check_code) {
        super("EmailOrPhoneCheck", request_id);
        body = new Body();
        body.user_pass = user_pass;
        body.check_code = check_code;
        body.terminal_device_id = PhoneUtil.getAppDid();
        body.terminal_device_name = PhoneUtil.getModel();
        body.terminal_device_type = PhoneUtil.getTerminalDeviceType();
    }

    class Body {
        String user_pass;
        String check_code;
        String terminal_device_id;
        String terminal_device_name;
        String terminal_device_type;
    }
}
