/*
 * Builds a request that marks one system message as read by its id; verifyParameters returns true,
 * so the id is not checked.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetSysMsgReadRequestV5 extends V5BaseRequest {
    public SetSysMsgReadRequestV5(int requestId, String msgId) {
        super("SetSysMsgRead", requestId);
        this.body.msg_id=msgId;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public String msg_id;
    }
    public Body body = new Body();
}
