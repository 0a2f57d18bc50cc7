/*
 * Request body for the IoT ROM check. It is always named "DeviceRomCheck" and carries the given
 * list of device ids.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class IoTRomCheckRequest extends V4BaseRequest {
    public Body body;

    public IoTRomCheckRequest(int requestId, List<String> deviceIds) {
        super("DeviceRomCheck", requestId);
        body = new Body();
        body.device_ids = deviceIds;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class  Body {
        List<String> device_ids;
    }
}
