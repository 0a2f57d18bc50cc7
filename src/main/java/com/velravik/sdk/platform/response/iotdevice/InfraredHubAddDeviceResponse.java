/*
 * Returns one sub_device_id string inside Body and names InfraredHubAddDeviceRequest as its paired
 * request class.
 */
package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubAddDeviceRequest;

public class InfraredHubAddDeviceResponse extends BaseResponse {

    /**
     * A single object, not a list, so each response carries one sub-device id.
     */
    public Body body;

    @Override
    public Class<InfraredHubAddDeviceRequest> getRelateRequestClass() {
        return InfraredHubAddDeviceRequest.class;
    }

    public class Body {
        public String sub_device_id;
    }
}
