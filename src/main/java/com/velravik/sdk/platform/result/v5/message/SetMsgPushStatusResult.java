/*
 * Result for setting a message push status, with no fields of its own; createBy is empty, so all
 * data stays in the base result.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.SetMsgPushStatusResponse;

public class SetMsgPushStatusResult extends PlatformApiResult<SetMsgPushStatusResponse> {
    public SetMsgPushStatusResult(SetMsgPushStatusResponse setMsgPushStatusResponse) {
        super(setMsgPushStatusResponse);
    }

    @Override
    public void createBy(SetMsgPushStatusResponse response) {

    }
}
