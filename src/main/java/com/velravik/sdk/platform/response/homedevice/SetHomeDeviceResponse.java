/*
 * Ties this response to SetHomeDeviceRequest through getRelateRequestClass and adds nothing beyond
 * what BaseResponse defines.
 */
package com.velravik.sdk.platform.response.homedevice;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.homedevice.SetHomeDeviceRequest;

public class SetHomeDeviceResponse extends BaseResponse {
    @Override
    public Class<SetHomeDeviceRequest> getRelateRequestClass() {
        return SetHomeDeviceRequest.class;
    }
}
