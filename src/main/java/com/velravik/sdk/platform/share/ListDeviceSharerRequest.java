/*
 * Builds the "ListDeviceSharer" request on V4BaseRequest, unlike the V5 base used by the delete
 * and share requests; its body has no fields.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class ListDeviceSharerRequest extends V4BaseRequest {
    public Body body;

    public ListDeviceSharerRequest(int request_id) {
        super("ListDeviceSharer", request_id);
        body = new Body();
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
    }

}
