/*
 * Gson-mapped reply to the auto-pay check; AutoPaySupportResult reads body.state, where only 1
 * means supported.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.BaseResponse;

public class AutoPaySupportResponse extends BaseResponse {

    /**
     * body : {"state":1}
     */

     Body body;

    /**
     * state : 1
     */

    class Body {
        int state;
    }

    @Override
    public Class<AutoPaySupportRequest> getRelateRequestClass() {
        return AutoPaySupportRequest.class;
    }
}
