package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.platform.entity.v5.AccountType;

public class GetDeveloperAccRequest extends V5BaseRequest {
    private Body body;

    public GetDeveloperAccRequest(int requestId, AccountType account_type) {
        super("GetDeveloperAccount", requestId);

        body = new Body();
        // account_type is the numeric code from AccountType; core code and client id require a
        // configured Velravik builder.
        body.account_type = account_type.getType();
        body.core_code = Velravik.get().getBuilder().getEnterpriseCode();
        body.client_id = Velravik.get().getBuilder().getClientId();
        body.app_type = AppType.ANDROID.getNum();
    }

    class Body {
        int account_type;
        String core_code;//字符串		设备厂商标识
        String client_id;//字符串		APP标识
        int app_type;//int		Android
    }
}
