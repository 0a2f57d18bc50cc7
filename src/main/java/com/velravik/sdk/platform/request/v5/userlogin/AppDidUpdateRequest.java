/*
 * Builds the AppDidUpdate request, placing the given app_did string in the Body as passed, with no
 * fallback value, and the request id for V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.userlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 更新 app_did
 *
 */


public class AppDidUpdateRequest extends V5BaseRequest {
    public Body body;

    public AppDidUpdateRequest(int request_id, String app_did) {
        super("AppDidUpdate", request_id);
        body = new Body();
        body.app_did = app_did;
    }

    class Body {
        String app_did;
    }
}
