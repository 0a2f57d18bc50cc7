/*
 * Builds a request for system messages, putting an end time and a total number in the body; no
 * parameter is checked before it is sent.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetSysMsgListRequestV5 extends V5BaseRequest {

    public GetSysMsgListRequestV5(int requestId, long endTime, int totalNum) {
        super("GetSysMsgList", requestId);
        this.body.end_time = endTime;
        this.body.total_num = totalNum;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        long end_time;
        int total_num;
    }

    public Body body = new Body();
}
