/*
 * Reduces a plain response to one flag, true only when the platform acknowledged the report of a
 * received push message with ResultCode.RESULT_OK.
 */
package com.velravik.sdk.platform.result.push;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.base.ResultCode;

/**
 * Description : 手机上报收到推送消息
 */

public class ReportPushReceivedResult extends PlatformApiResult<BaseResponse> {

    /**
     * Defaults to false, so getReportedResult gives false before createBy has run.
     */
    boolean ret;

    public ReportPushReceivedResult(BaseResponse response) {
        super(response);
    }

    @Override
    public void createBy(BaseResponse response) {
        ret = response.getCode() == ResultCode.RESULT_OK;
    }

    public boolean getReportedResult(){
        return ret;
    }
}
