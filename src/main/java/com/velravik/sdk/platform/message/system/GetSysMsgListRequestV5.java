/*
 * Builds the GetSysMsgList request for a set of messages.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetSysMsgListRequestV5 extends V5BaseRequest{

    public Body body;

    /**
     * endTime and totalNum are sent unchecked, because verifyParameters always returns true.
     */
    public GetSysMsgListRequestV5(int reqId, long endTime, int totalNum) {
        super("GetSysMsgList", reqId);
        body = new Body();
        body.end_time = endTime;
        body.total_num = totalNum;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body{
        long end_time;
        int total_num;
    }
}
