/*
 * Builds a GetDeviceCustomData request that reads one property of a device's custom data,
 * identified by device ID and property ID, without any validation.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 获取用户私有数据
 */

public class GetDeviceCustomDataRequest extends V5BaseRequest {

    public Body body = new Body();

    /**
     * Both IDs are stored as given; null is neither rejected nor replaced.
     */
    public GetDeviceCustomDataRequest(int requestId, String devId, String propertyId) {
        super("GetDeviceCustomData", requestId);
        body.device_id = devId;
        body.property_id = propertyId;
    }

    public class Body {
        public String device_id;
        public String property_id;
    }
}
