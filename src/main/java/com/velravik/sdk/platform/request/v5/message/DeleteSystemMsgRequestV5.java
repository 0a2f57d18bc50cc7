/*
 * Builds a request that deletes system messages, either the listed ones or all of them.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class DeleteSystemMsgRequestV5 extends V5BaseRequest {
    public DeleteSystemMsgRequestV5(int requestId, boolean clearAll, List<String> sysMsgIds) {
        super("DeleteSystemMsg", requestId);
        this.body.msg_ids=sysMsgIds;
        // The flag is sent as an int: true becomes 1 and false becomes 0, so (true, ids) sends
        // clear_all 1 along with the ids.
        this.body.clear_all = clearAll?1:0;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        List<String> msg_ids;
        int clear_all;
    }
    public Body body = new Body();
}
