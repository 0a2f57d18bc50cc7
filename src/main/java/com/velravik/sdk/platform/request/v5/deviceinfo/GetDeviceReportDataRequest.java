/*
 * Builds a GetDeviceReportData request whose body is a list of per-device entries rather than a
 * single object.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceReportDataRequest extends V5BaseRequest{

    List<RequestBody> body = new ArrayList<>();

    public GetDeviceReportDataRequest(int request_id,List<RequestBody> requestBodies) {
        super("GetDeviceReportData",request_id);
        // The caller's list replaces the empty ArrayList from the field initializer, so passing
        // null leaves body null.
        body = requestBodies;
    }


    /**
     * Each entry pairs one device id with its command ids, and both are filled through the two
     * setters.
     */
    public static class RequestBody {
        String device_id;
        List<String> cmd_ids;

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setCmd_ids(List<String> cmd_ids) {
            this.cmd_ids = cmd_ids;
        }
    }
}
