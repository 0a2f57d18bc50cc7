/*
 * Builds the request for the system message abstract; its body is empty and verifyParameters
 * returns true for every input.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetSysMsgAbstractRequestV5 extends V5BaseRequest {
    public GetSysMsgAbstractRequestV5(int requestId) {
        super("GetSysMsgAbstract", requestId);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
    }
    public Body body = new Body();
}
