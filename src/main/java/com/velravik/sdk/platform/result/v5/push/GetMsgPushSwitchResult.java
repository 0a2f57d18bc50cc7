/*
 * Maps the integer is_push_msg flag of a push switch response to a boolean that isPushMsg returns.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.push.GetMsgPushSwitchResponse;

public class GetMsgPushSwitchResult extends PlatformApiResult<GetMsgPushSwitchResponse> {
    boolean pushMsg;

    public GetMsgPushSwitchResult(GetMsgPushSwitchResponse getMsgPushSwitchResponse) {
        super(getMsgPushSwitchResponse);
        createBy(getMsgPushSwitchResponse);
    }

    @Override
    public void createBy(GetMsgPushSwitchResponse response) {
        if (null != response && null != response.body) {
            // Only the value 1 gives true; 0, 2 or any other value gives false. A null response or
            // body leaves pushMsg false.
            this.pushMsg = (response.body.is_push_msg == 1 ? true : false);
        }
    }

    public boolean isPushMsg() {
        return pushMsg;
    }
}
