/*
 * Builds a request that shares devices with other users; each Share names a target user, a device
 * and an action, and the caller's list is stored in the body as given.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 * Request for V5 to share devices with other users.
 */
public class UserDeviceShareRequest extends V5BaseRequest {

    public UserDeviceShareRequest(int requestId, List<Share> shares) {
        super("UserDeviceShare", requestId);
         this.body.shares = shares;
    }

    class Body {
        List<Share> shares;
    }

    public static class Share {
        public String user_name;

        public String device_id;

        public int action;
    }

    Body body = new Body();


}
