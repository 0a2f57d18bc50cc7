/*
 * Builds a SetProductConfig request. The constructor stores a product code and its configuration
 * string in body.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetProductConfigRequest extends V5BaseRequest {


    Body body = new Body();

    public SetProductConfigRequest(int request_id, String product_code, String product_config) {
        super("SetProductConfig", request_id);
        body.product_code = product_code;
        body.product_config = product_config;
    }

    class Body {
        String product_code;
        String product_config;
    }
}
