/*
 * Builds a request that deletes device messages by id; the given id list goes into the body
 * unchanged.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class DelDevMsgRequest extends V5BaseRequest {

    public DelDevMsgRequest(int request_id, List<String> msg_ids) {
        super("DelDevMsg", request_id);
        this.body.msg_ids = msg_ids;
    }

    class Body {
        List<String> msg_ids;
    }

    public Body body = new Body();
}
