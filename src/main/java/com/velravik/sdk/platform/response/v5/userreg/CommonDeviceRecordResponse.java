/*
 * Response for recording a common device, with no body fields; getRelateRequestClass pairs it with
 * CommonDeviceRecordRequest.
 */
package com.velravik.sdk.platform.response.v5.userreg;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.reg.CommonDeviceRecordRequest;

public class CommonDeviceRecordResponse extends BaseResponse {

    @Override
    public Class<CommonDeviceRecordRequest> getRelateRequestClass() {
        return CommonDeviceRecordRequest.class;
    }
}
