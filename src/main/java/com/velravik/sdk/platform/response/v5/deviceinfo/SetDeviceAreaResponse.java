/*
 * Has no body field and is paired with SetDeviceAreaRequest, which comes from the request.device
 * package rather than request.v5.deviceinfo.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.SetDeviceAreaRequest;

public class SetDeviceAreaResponse extends BaseResponse {
    @Override
    public Class<SetDeviceAreaRequest> getRelateRequestClass() {
        return SetDeviceAreaRequest.class;
    }
}
