/*
 * Returns EditInfraredDeviceRequest from the getRelateRequestClass override, pairing the two, and
 * adds no fields to BaseResponse.
 */
package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.EditInfraredDeviceRequest;

public class EditInfraredDeviceResponse extends BaseResponse {
    @Override
    public Class<EditInfraredDeviceRequest> getRelateRequestClass() {
        return EditInfraredDeviceRequest.class;
    }
}
