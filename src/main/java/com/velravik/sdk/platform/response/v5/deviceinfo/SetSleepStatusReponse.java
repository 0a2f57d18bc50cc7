/*
 * Response without fields that names SetSleepStatusRequest as its paired request class through
 * getRelateRequestClass.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetSleepStatusRequest;

public class SetSleepStatusReponse extends BaseResponse {
    @Override
    public Class<SetSleepStatusRequest> getRelateRequestClass() {
        return SetSleepStatusRequest.class;
    }
}
