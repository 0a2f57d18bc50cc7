/*
 * Builds the UserDeviceEdit request, which sends a device id together with a new like_name for it.
 * Both values are copied into the body unchecked, and verifyParameters always returns true.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserDeviceEditRequest extends V3BaseRequest {
    
    public UserDeviceEditRequest(int request_id, String device_id, String like_name) {
    	super("UserDeviceEdit", request_id);
    	body.like_name = like_name;
    	body.device_id = device_id;
    }

    public Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public String device_id;
        public String like_name;
    }
}
