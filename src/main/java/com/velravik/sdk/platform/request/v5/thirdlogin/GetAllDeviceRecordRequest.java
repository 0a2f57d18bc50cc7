/*
 * Builds a "GetAllTerminalDevice" request with no body, no parameters and no request id.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetAllDeviceRecordRequest extends V5BaseRequest{
    public GetAllDeviceRecordRequest() {
        super("GetAllTerminalDevice");
    }
}
