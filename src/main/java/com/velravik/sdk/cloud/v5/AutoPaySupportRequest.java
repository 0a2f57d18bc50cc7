/*
 * Request for the auto-pay support check, sent under the action name AutoPaySupport with an empty
 * body.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 检查用户是否支持自动扣费支付
 */
public class AutoPaySupportRequest extends V5BaseRequest {
    private Body body;

    class Body {

    }

    public AutoPaySupportRequest(int requestId) {
        super("AutoPaySupport", requestId);
    }
}
