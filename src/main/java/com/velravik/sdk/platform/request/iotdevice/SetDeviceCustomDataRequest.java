/*
 * Builds a SetDeviceCustomData request that writes a data string to one property of a device's
 * custom data; no fields are validated.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 设置用户私有数据
 */

public class SetDeviceCustomDataRequest extends V5BaseRequest {

    public Body body = new Body();

    /**
     * data is sent as an opaque string; any encoding of structured content is up to the caller.
     */
    public SetDeviceCustomDataRequest(int requestId, String devId, String propertyId, String data) {
        super("SetDeviceCustomData", requestId);
        body.device_id = devId;
        body.property_id = propertyId;
        body.data = data;
    }

    public class Body {
        public String device_id;
        public String property_id;
        public String data;
    }
}
