/*
 * Turns a push-status response into a PushStatus value that callers read through getPushStatus,
 * mapping the raw status in the response body with PushStatus.getPushStatus.
 */
package com.velravik.sdk.platform.result.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.sdk.platform.response.push.GetMsgPushStatusResponse;

public class GetMsgPushStatusResult extends PlatformApiResult<GetMsgPushStatusResponse> {

    /**
     * Stays CLOSE when createBy is never given a non-null response.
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
