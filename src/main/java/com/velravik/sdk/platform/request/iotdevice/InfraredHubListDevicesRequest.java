/*
 * Builds an InfraredHubListDevices request for a single hub, and passes the hub ID through without
 * validation.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 获取红外转发下所有子设备
 */

public class InfraredHubListDevicesRequest extends V5BaseRequest {

    public Body body = new Body();

    public InfraredHubListDevicesRequest(int request_id, String hub_device_id) {
        super("InfraredHubListDevices", request_id);
        body.hub_device_id = hub_device_id;
    }

    class Body {
        public String hub_device_id;
    }
}
