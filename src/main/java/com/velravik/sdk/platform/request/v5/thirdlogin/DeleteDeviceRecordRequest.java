/*
 * Builds a "DeleteTerminalDevice" request that names one device by id, using the superclass
 * constructor that takes no request id.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class DeleteDeviceRecordRequest extends V5BaseRequest{
    Body body;

    public DeleteDeviceRecordRequest(String terminal_device_id) {
        super("DeleteTerminalDevice");
        body = new Body();
        body.terminal_device_id = terminal_device_id;
    }

    class Body {
        String terminal_device_id;
    }
}
