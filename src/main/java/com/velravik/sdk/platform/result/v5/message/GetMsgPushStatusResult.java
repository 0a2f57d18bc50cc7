/*
 * Turns an account message push status response into a PushStatus by passing the body's status
 * code to PushStatus.getPushStatus.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.sdk.platform.response.v5.message.GetMsgPushStatusResponse;

/**
 * @description 获取账户消息推送 result
 */

public class GetMsgPushStatusResult extends PlatformApiResult<GetMsgPushStatusResponse> {

    /**
     * Starts as CLOSE, which getPushStatus returns until createBy runs with a non-null response.
     */
    private PushStatus status = PushStatus.CLOSE;

    public GetMsgPushStatusResult(GetMsgPushStatusResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetMsgPushStatusResponse response) {
        if (response != null) {
            status = PushStatus.getPushStatus(response.body.status);
        }
    }

    public PushStatus getPushStatus() {
        return status;
    }
}
