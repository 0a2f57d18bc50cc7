/*
 * Result for setting a device message status; it has no fields of its own and its createBy is
 * empty, so only the base result carries data.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.SetDevMsgStatusResponse;

public class SetDevMsgStatusResult extends PlatformApiResult<SetDevMsgStatusResponse> {
    public SetDevMsgStatusResult(SetDevMsgStatusResponse setDevMsgStatusResponse) {
        super(setDevMsgStatusResponse);
    }

    @Override
    public void createBy(SetDevMsgStatusResponse response) {

    }
}
