/*
 * Wraps the response to a delete-device-message call as a platform result; it extracts no fields,
 * so callers rely only on what the base result exposes.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.DelDevMsgResponse;

/**
 * @description 删除设备消息 result
 */

public class DelDevMsgResult extends PlatformApiResult<DelDevMsgResponse> {

    public DelDevMsgResult(DelDevMsgResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(DelDevMsgResponse response) {
        //do nothing
    }

}
