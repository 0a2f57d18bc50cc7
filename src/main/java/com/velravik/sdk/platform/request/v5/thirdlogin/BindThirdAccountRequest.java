package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.platform.entity.v5.AccountType;

public class BindThirdAccountRequest extends V5BaseRequest {

    private Body body;

    public BindThirdAccountRequest(int request_id, AccountType accoutType, String third_token_or_code, int third_expires_in) {
        super("BindThirdAccount", request_id);
        body = new Body();
        // Enterprise code and client id come from the global Velravik builder, so it must be
        // configured before this request is built.
        body.account_type = accoutType.getType();
        body.core_code = Velravik.get().getBuilder().getEnterpriseCode();
        body.client_id = Velravik.get().getBuilder().getClientId();
        body.app_type = AppType.ANDROID.getNum();
        body.third_expires_in = third_expires_in;
        body.third_token_or_code = third_token_or_code;
        // Refresh token is always sent as an empty string, never null, whatever the third party
        // returned.
        body.third_refresh_token = "";
    }

    class Body {
        int account_type;
        String core_code;//字符串		设备厂商标识
        String client_id;//字符串		APP标识
        int app_type;//int		Android
        int third_expires_in;
        String third_token_or_code;//字符串		第三方签发提交给API的access_token 或 code
        String third_refresh_token;//字符串		第三方的refresh_token
    }

}
