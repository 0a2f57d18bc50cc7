/*
 * Builds an InfraredHubDelDevice request that removes a sub device from a hub, identified by hub
 * ID, sub device ID and name, with no checks.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 红外转发，删除设备
 */

public class InfraredHubDelDeviceRequest extends V5BaseRequest {

    public Body body = new Body();

    /**
     * The name is sent along with the ID; neither is checked for null or empty.
     */
    public InfraredHubDelDeviceRequest(int request_id, String hub_device_id, String sub_device_id, String sub_device_name) {
        super("InfraredHubDelDevice", request_id);
        body.hub_device_id = hub_device_id;
        body.sub_device_id = sub_device_id;
        body.sub_device_name = sub_device_name;
    }


    class Body {
        public String hub_device_id;
        public String sub_device_id;
        public String sub_device_name;
    }
}
