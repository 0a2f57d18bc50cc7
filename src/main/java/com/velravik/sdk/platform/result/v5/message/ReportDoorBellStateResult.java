/*
 * Result for a door bell state report with no fields of its own; createBy is empty, so callers get
 * only what the base result holds.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;

public class ReportDoorBellStateResult extends PlatformApiResult<BaseResponse> {

    public ReportDoorBellStateResult(BaseResponse baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }

    @Override
    public void createBy(BaseResponse response) {

    }
}
