/*
 * Maps the integer is_push_msg flag of a WeChat push switch response to a boolean that isPushMsg
 * returns.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.push.GetWechatMsgPushSwitchResponse;

public class GetWechatMsgPushSwitchResult extends PlatformApiResult<GetWechatMsgPushSwitchResponse> {
    boolean pushMsg;

    public GetWechatMsgPushSwitchResult(GetWechatMsgPushSwitchResponse getMsgPushSwitchResponse) {
        super(getMsgPushSwitchResponse);
        createBy(getMsgPushSwitchResponse);
    }

    @Override
    public void createBy(GetWechatMsgPushSwitchResponse response) {
        if (null != response && null != response.body) {
            // Only 1 gives true; a null response or body leaves pushMsg false.
            this.pushMsg = (response.body.is_push_msg == 1 ? true : false);
        }
    }

    public boolean isPushMsg() {
        return pushMsg;
    }
}
