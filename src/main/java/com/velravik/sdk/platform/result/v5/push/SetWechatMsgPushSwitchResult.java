/*
 * Result for setting the WeChat message push switch, built on a generic BaseResponse; it adds no
 * fields and its createBy is empty.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;

public class SetWechatMsgPushSwitchResult extends PlatformApiResult<BaseResponse> {
    public SetWechatMsgPushSwitchResult(BaseResponse baseResponse) {
        super(baseResponse);
    }

    @Override
    public void createBy(BaseResponse response) {

    }
}
