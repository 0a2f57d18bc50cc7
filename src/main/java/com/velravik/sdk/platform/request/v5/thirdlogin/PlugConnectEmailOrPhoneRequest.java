/*
 * Builds a "PlugConnectEmailOrPhone" request from the caller's login data (user type, phone code,
 * name, password, language, location) plus client and device values gathered at construction time.
 * The Velravik builder must be configured first, because the client id and api type are read from
 * it here. Unlike ConnectEmailOrPhoneRequest, app_lang comes from the caller rather than being
 * fixed as empty.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.utils.PhoneUtil;

public class PlugConnectEmailOrPhoneRequest extends V5BaseRequest{
    private Body body;

    public PlugConnectEmailOrPhoneRequest(int request_id, int user_type, String phone_code, String user_name,
                                          String user_pass, String app_lang, String location) {
        super("PlugConnectEmailOrPhone", request_id);
        body = new Body();
        body.user_type = user_type;
        body.phone_code = phone_code;
        body.user_name = user_name;
        body.user_pass = user_pass;

        body.client_id = Velravik.get().getBuilder().getClientId();
        body.app_core = Velravik.get().getBuilder().getApiType().getNum();
        // app_did and terminal_device_id both come from PhoneUtil.getAppDid(), so they hold the
        // same id.
        body.app_did = PhoneUtil.getAppDid();
        body.client_type = AppType.ANDROID.getNum();
        body.app_lang = app_lang;   //手机语言
        body.location = location; //省市信息
        // push_id is always sent as an empty string.
        body.push_id = "";
        body.terminal_device_id = PhoneUtil.getAppDid();
        body.terminal_device_name = PhoneUtil.getModel();
        body.terminal_device_type = PhoneUtil.getTerminalDeviceType();
    }
    class Body{
        int user_type;
        String phone_code;
        String user_name;
        String user_pass;
        String client_id;
        int app_core;
        String app_did;
        int client_type;
        String app_lang;
        String location;
        String push_id;
        String terminal_device_id;
        String terminal_device_name;
        String terminal_device_type;
    }
}
