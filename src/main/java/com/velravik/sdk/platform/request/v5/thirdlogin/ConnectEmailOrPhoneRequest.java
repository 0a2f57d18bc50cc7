/*
 * Builds a "ConnectEmailOrPhone" request that pairs the caller's check code, password and location
 * with client and device values read when the constructor runs.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.utils.PhoneUtil;

public class ConnectEmailOrPhoneRequest extends V5BaseRequest{
    private Body body;

    public ConnectEmailOrPhoneRequest(int request_id, String check_code, String user_pass, String location) {
        super("ConnectEmailOrPhone", request_id);
        body = new Body();
        body.check_code = check_code;
        body.user_pass = user_pass;
        // The client id and api type are read from Velravik.get().getBuilder(), so the SDK must be
        // configured before this constructor runs.
        body.client_id = Velravik.get().getBuilder().getClientId();
        body.app_core = Velravik.get().getBuilder().getApiType().getNum();
        // PhoneUtil.getAppDid() fills both app_did and terminal_device_id, so the two fields carry
        // the same device id.
        body.app_did = PhoneUtil.getAppDid();
        body.client_type = AppType.ANDROID.getNum();
        // app_lang and push_id are sent as empty strings rather than left null.
        body.app_lang = "";
        body.location = location;
        body.push_id = "";
        body.terminal_device_id = PhoneUtil.getAppDid();
        body.terminal_device_name = PhoneUtil.getModel();
        body.terminal_device_type = PhoneUtil.getTerminalDeviceType();
    }
    class Body{
        String check_code;
        String user_pass;
        String client_id;
        int app_core;
        String app_did;
        int client_type;
        String app_lang;//字符串
        String location;
        String push_id;
        String terminal_device_id;
        String terminal_device_name;
        String terminal_device_type;
    }
}
