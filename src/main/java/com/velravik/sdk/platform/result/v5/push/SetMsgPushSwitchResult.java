/*
 * Result for setting the message push switch, built on the generic BaseResponse; createBy is empty
 * and the constructor does not call it.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;

public class SetMsgPushSwitchResult extends PlatformApiResult<BaseResponse> {
    public SetMsgPushSwitchResult(BaseResponse baseResponse) {
        super(baseResponse);
    }

    @Override
    public void createBy(BaseResponse response) {

    }
}
