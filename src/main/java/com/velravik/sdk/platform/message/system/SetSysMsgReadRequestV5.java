/*
 * Builds the SetSysMsgRead request, which marks one message as read by its id.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetSysMsgReadRequestV5 extends V5BaseRequest {

    public Body body;

    /**
     * msgId is sent as given; verifyParameters does not check it for null.
     */
    public SetSysMsgReadRequestV5(int reqId, String msgId) {
        super("SetSysMsgRead", reqId);
        body = new Body();
        body.msg_id = msgId;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public String msg_id;
    }
}
