/*
 * Builds the UserLogin request. The main constructor fills the Body from its arguments, from the
 * Velravik builder (API type and client id) and from PhoneUtil (device id, model, terminal type),
 * and adds fixed values for client type and phone code. The shorter constructor delegates to it
 * with terminal_check set to 0. Unlike the other requests here, super receives only the command
 * string, with no request id.
 */
package com.velravik.sdk.platform.request.v5.userlogin;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.utils.PhoneUtil;

/**
 * 登录协议
 *
 */

public class UserLoginRequest extends V5BaseRequest {


    private Body body;

    public UserLoginRequest(String user_name, String user_pass, UserType user_type, String push_id, String app_did, String location,int terminal_check,String app_lang) {
        super("UserLogin");
        body = new Body();
        body.app_core = Velravik.get().getBuilder().getApiType().getNum();
        // A null or empty app_did falls back to PhoneUtil.getAppDid(); for example, passing ""
        // sends the device's own id.
        if (app_did != null && !TextUtils.isEmpty(app_did)) {
            body.app_did = app_did;
        } else {
            body.app_did = PhoneUtil.getAppDid();
        }
        // This runs after the fallback, so the base request always gets the same value the body
        // sends.
        setAppDid(body.app_did);
        body.client_id = Velravik.get().getBuilder().getClientId();
        body.client_type = AppType.ANDROID.getNum();
        body.app_lang = app_lang;
        // A null location is sent as "," rather than left out.
        body.location = location == null ? "," : location;
        body.push_id = push_id;
        body.user_name = user_name;
        // user_type must not be null, because getNum() is called on it.
        body.user_type = user_type.getNum();
        body.user_pass = user_pass;
        // The device id always comes from PhoneUtil, even when the caller supplies its own
        // app_did.
        body.terminal_device_id = PhoneUtil.getAppDid();
        body.terminal_device_name = PhoneUtil.getModel();
        body.terminal_check = terminal_check;
        body.terminal_device_type = PhoneUtil.getTerminalDeviceType();
        body.phone_code = "86";
    }

    public UserLoginRequest(String user_name, String user_pass, UserType user_type, String push_id, String app_did, String location,String app_lang) {
        // Delegates with terminal_check 0; everything else is passed through unchanged.
        this(user_name, user_pass, user_type, push_id, app_did, location,0,app_lang);
    }

    class Body {
        String phone_code;
        String client_id;
        String location;
        String push_id;
        String app_did;
        String user_pass;
        String user_name;
        int user_type;
        int app_core;
        String app_lang;
        int client_type;
        String terminal_device_id;
        String terminal_device_type;
        String terminal_device_name;
        int terminal_check;
    }
}
