/*
 * Builds a request that updates the face-request status of one device.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UpdateFaceRequestStatusV5 extends V5BaseRequest {


    public UpdateFaceRequestStatusV5(int requestId, String device_id, int status) {
        super("HQfrsUpdateFaceRStatus", requestId);
        this.body.device_id=device_id;
        // The status int goes into facer_status as given, with no range check.
        this.body.facer_status=status;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        String device_id; /* @param    Y    String    设备ID*/
        int facer_status;
    }
    public Body body = new Body();
}
