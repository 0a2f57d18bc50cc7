/*
 * Builds a SetPrivateDeviceConfig request for one device. The constructor stores the device id and
 * the configuration string in body unchanged.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetPrivateDeviceConfigRequest extends V5BaseRequest {

    Body body = new Body();

    public SetPrivateDeviceConfigRequest(int request_id, String device_id,String device_config) {
        super("SetPrivateDeviceConfig", request_id);
        body.device_id = device_id;
        body.device_config = device_config;
    }

    class Body {
        String device_id;
        String device_config;
    }
}
