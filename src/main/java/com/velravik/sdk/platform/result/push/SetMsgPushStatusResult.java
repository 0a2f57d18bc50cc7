/*
 * Wraps the response to a set-push-status request; createBy reads nothing from it, so this type
 * adds no fields beyond PlatformApiResult.
 */
package com.velravik.sdk.platform.result.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.push.SetMsgPushStatusResponse;

public class SetMsgPushStatusResult extends PlatformApiResult<SetMsgPushStatusResponse> {


    public SetMsgPushStatusResult(SetMsgPushStatusResponse response) {
        super(response);
    }

    @Override
    public void createBy(SetMsgPushStatusResponse response) {

    }

}
