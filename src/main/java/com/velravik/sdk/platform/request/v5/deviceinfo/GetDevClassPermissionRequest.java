/*
 * Builds a GetDevClassPermission request. The constructor passes the action name and request id to
 * V5BaseRequest and stores the caller's list of class codes in body.class_codes.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetDevClassPermissionRequest extends V5BaseRequest {

    Body body = new Body();

    public GetDevClassPermissionRequest(int requestId, List<String> classCodes) {
        super("GetDevClassPermission",requestId);
        body.class_codes =classCodes;
    }

    class Body {
        List<String> class_codes;
    }
}
