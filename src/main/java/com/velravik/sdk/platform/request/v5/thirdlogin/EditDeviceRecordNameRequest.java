/*
 * Builds a "TerminalDeviceEdit" request that renames one device: device_record_id and the new name
 * go into terminal_device_id and terminal_new_name, and no request id is passed.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class EditDeviceRecordNameRequest extends V5BaseRequest{
    private Body body;

    public EditDeviceRecordNameRequest(String device_record_id, String device_record_new_name) {
        super("TerminalDeviceEdit");
        body = new Body();
        this.body.terminal_device_id = device_record_id;
        this.body.terminal_new_name = device_record_new_name;
    }

    public class Body {
        public String terminal_device_id;
        public String terminal_new_name;
    }
}
