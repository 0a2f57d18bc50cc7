/*
 * Builds a CheckUserDevPwdNil request. The constructor passes the action name and request id to
 * V5BaseRequest and stores the caller's list of device ids in body.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class CheckUserDevPwdNilRequest extends V5BaseRequest {

    Body body = new Body();

    public CheckUserDevPwdNilRequest(int request_id, List<String> deviceIds) {
        super("CheckUserDevPwdNil", request_id);
        body.device_ids = deviceIds;
    }

    class Body {
        List<String> device_ids;
    }
}
