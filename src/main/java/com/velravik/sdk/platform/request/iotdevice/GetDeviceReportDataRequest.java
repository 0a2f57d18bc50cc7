/*
 * Builds a GetDeviceReportData request whose body is a list of device and command entries; this
 * constructor always produces exactly one entry with one command ID.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceReportDataRequest extends V4BaseRequest {
    private List<Body> body = new ArrayList<>();

    public GetDeviceReportDataRequest(int requestId, String deviceId, String cmdId) {
        super("GetDeviceReportData", requestId);
        // The local variable shadows the field, which is why the list is reached through this.body
        // below.
        Body body = new Body();
        body.device_id = deviceId;
        List<String> cmdIds = new ArrayList<>();
        // The single cmdId is wrapped in a list; for deviceId "d1" and cmdId "c1" the body becomes
        // one entry with cmd_ids ["c1"]. A null cmdId is added as a null element.
        cmdIds.add(cmdId);
        body.cmd_ids = cmdIds;
        this.body.add(body);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        String device_id;
        List<String> cmd_ids;
    }
}
