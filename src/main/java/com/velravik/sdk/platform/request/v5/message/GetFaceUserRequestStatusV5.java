/*
 * Builds a request for the face-request status of the given devices, storing the device id list in
 * the body; no parameter is checked.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetFaceUserRequestStatusV5 extends V5BaseRequest {
    public GetFaceUserRequestStatusV5(int requestId, List<String> device_ids) {
        super("HQfrsGetFaceRStatus", requestId);
        this.body.device_ids=device_ids;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        List<String> device_ids;
    }
    public Body body = new Body();
}
