/*
 * Response for GetDeviceOnlineInoRequest whose body lists GetDeviceOnlineInfo entries, each
 * pairing a device_id with an int online value.
 */
package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.GetDeviceOnlineInoRequest;

import java.util.List;

/**
 * @hide
 */
public class GetDeviceOnlineInfoResponse extends BaseResponse {

    public List<GetDeviceOnlineInfo> body;

    @Override
    public Class<GetDeviceOnlineInoRequest> getRelateRequestClass() {
        return GetDeviceOnlineInoRequest.class;
    }

    public class GetDeviceOnlineInfo {

        public String device_id;
        /**
         * Kept as an int; the field of the same name in SubDeviceListResponse documents 0 as
         * offline and 1 as online.
         */
        public int online;
    }
}
