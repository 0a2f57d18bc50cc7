/*
 * Result for the device-record call: the constructor hands the response to the base class and
 * calls createBy, which reads nothing, so callers get only what PlatformApiResult itself exposes.
 */
package com.velravik.sdk.platform.result.v5.userreg;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userreg.CommonDeviceRecordResponse;

/**
 * 记录登录的终端设备
 */

public class CommonDeviceRecordResult extends PlatformApiResult<CommonDeviceRecordResponse> {

    public CommonDeviceRecordResult(CommonDeviceRecordResponse commonDeviceRecordResponse) {
        super(commonDeviceRecordResponse);
        createBy(commonDeviceRecordResponse);
    }

    @Override
    public void createBy(CommonDeviceRecordResponse response) {

    }
}
