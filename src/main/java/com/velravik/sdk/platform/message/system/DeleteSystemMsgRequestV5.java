/*
 * Builds the DeleteSystemMsg request, which holds either the message ids to delete or a flag to
 * clear all of them.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class DeleteSystemMsgRequestV5 extends V5BaseRequest{

    public Body body;

    public DeleteSystemMsgRequestV5(int reqId, boolean deleteAll, List<String> willDeleteIds) {
        super("DeleteSystemMsg", reqId);
        body = new Body();
        body.msg_ids = willDeleteIds;
        // true becomes clear_all 1 and false becomes 0; the id list is stored as passed, even when
        // it is null.
        body.clear_all = deleteAll ? 1 : 0;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body{
        int clear_all;
        List<String> msg_ids;
    }
}
