/*
 * Reduces a plain response to one flag, true only when the platform answered the report of phone
 * information with ResultCode.RESULT_OK, read through getReportedResult.
 */
package com.velravik.sdk.platform.result.push;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.base.ResultCode;

/**
 * Description : 上报手机信息给平台
 */

public class ReportPushMetaDataResult extends PlatformApiResult<BaseResponse> {

    /**
     * False until createBy runs, because a boolean field defaults to false.
     */
    boolean ret;

    public boolean getReportedResult(){
        return ret;
    }

    public ReportPushMetaDataResult(BaseResponse response) {
        super(response);
    }

    @Override
    public void createBy(BaseResponse response) {
        ret = response.getCode() == ResultCode.RESULT_OK;
    }
}
