/*
 * Result for a user device record info call over a plain BaseResponse; createBy takes nothing from
 * the response and the class holds no fields.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;

public class UserDeviceRecordInfoResult extends PlatformApiResult<BaseResponse> {

    public UserDeviceRecordInfoResult(BaseResponse baseResponse){
        super(baseResponse);
    }

    @Override
    public void createBy(BaseResponse baseResponse) {

    }

}
