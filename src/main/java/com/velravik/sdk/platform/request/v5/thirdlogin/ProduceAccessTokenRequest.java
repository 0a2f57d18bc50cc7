/*
 * Builds a "ProduceAccessToken" request that sends a third-party token or code with its expiry,
 * nickname, figure URL and appid, together with enterprise, client and device details read at
 * construction time. The enterprise code, client id and api type come from the global Velravik
 * builder, and the device id, model and type come from PhoneUtil, so both must be ready before the
 * constructor runs.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.utils.PhoneUtil;

public class ProduceAccessTokenRequest extends V5BaseRequest {

    private Body body;

    public ProduceAccessTokenRequest(int request_id, AccountType accoutType, String third_token_or_code, int third_expires_in, int terminal_check, String third_nick_name, String appid, String third_figure_url) {
        super("ProduceAccessToken", request_id);

        body = new Body();
        // accoutType must not be null, because getType() is called on it directly.
        body.account_type = accoutType.getType();
        body.core_code = Velravik.get().getBuilder().getEnterpriseCode();
        body.client_id = Velravik.get().getBuilder().getClientId();
        body.client_type = AppType.ANDROID.getNum();
        body.app_core = Velravik.get().getBuilder().getApiType().getNum();
        // app_lang, third_refresh_token, location and push_id are fixed empty strings that the
        // caller cannot set through this constructor.
        body.app_lang = "";
        body.app_did = PhoneUtil.getAppDid();
        body.third_expires_in = third_expires_in;
        body.third_token_or_code = third_token_or_code;
        body.third_refresh_token = "";
        body.location = "";
        body.push_id = "";
        body.terminal_check = terminal_check;
        // terminal_device_id repeats the same PhoneUtil.getAppDid() value already stored in
        // app_did.
        body.terminal_device_id = PhoneUtil.getAppDid();
        body.terminal_device_name = PhoneUtil.getModel();
        body.terminal_device_type = PhoneUtil.getTerminalDeviceType();
        body.third_nick_name = third_nick_name;
        body.third_figure_url = third_figure_url;
        body.appid = appid;
    }

    class Body {
        int account_type;
        /**
         * third_mode is not a constructor argument, so every request carries the value from this
         * initializer.
         */
        int third_mode = 3;
        String core_code;//字符串		设备厂商标识
        String client_id;//字符串		APP标识
        int client_type;//int		Android
        int app_core;
        String app_lang;        //手机语言的命名
        String app_did;         //设备id的命名
        int third_expires_in;
        String third_token_or_code;//字符串		第三方签发提交给API的access_token 或 code
        String third_refresh_token;//字符串		第三方的refresh_token //可为空

        String location;
        String push_id;
        int terminal_check;
        String terminal_device_id;
        String terminal_device_name;
        String terminal_device_type;
        String third_nick_name;
        String third_figure_url;
        String appid;
    }

}
