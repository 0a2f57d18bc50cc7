/*
 * Builds an InfraredHubAddDevice request that adds a named sub device of a given class code under
 * an infrared hub, storing the inputs unchecked.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 红外转发，添加设备
 */

public class InfraredHubAddDeviceRequest extends V5BaseRequest {

    public Body body = new Body();

    /**
     * No sub device ID is passed, only a name and class code, since the device being added has no
     * ID yet.
     */
    public InfraredHubAddDeviceRequest(int request_id, String hub_device_id, String sub_device_name, String class_code) {
        super("InfraredHubAddDevice", request_id);
        body.hub_device_id = hub_device_id;
        body.sub_device_name = sub_device_name;
        body.class_code = class_code;
    }

    class Body {
        public String hub_device_id;
        public String sub_device_name;
        public String class_code;
    }
}
