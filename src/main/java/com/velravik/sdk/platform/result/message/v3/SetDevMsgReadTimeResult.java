/*
 * Wraps the base response of a call that sets a device message read time and extracts no data.
 */
package com.velravik.sdk.platform.result.message.v3;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;

public class SetDevMsgReadTimeResult extends PlatformApiResult<BaseResponse> {

    public SetDevMsgReadTimeResult(BaseResponse baseResponse) {
        super(baseResponse);
    }

    /**
     * The response carries nothing to parse, so createBy does nothing.
     */
    @Override
    public void createBy(BaseResponse response) {

    }
}
