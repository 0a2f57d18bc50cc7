/*
 * Builds a "UserDeviceShare" request whose body holds the caller's list of Share entries by
 * reference, not a copy. Each entry has a user name, a phone code defaulting to "86", a device id,
 * a permission string and an action int.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class UserDeviceShareRequest extends V5BaseRequest {
    public Body body;

    public UserDeviceShareRequest(int request_id, List<Share> shares) {
        super("UserDeviceShare", request_id);
        body = new Body();
        body.shares = shares;
    }

    @Override
    public boolean verifyParameters() {
        // Always true, so a null or empty shares list passes this check.
        return true;
    }
    public class Body {
        public List<Share> shares;
    }

    public static class Share {
        public String user_name;

        public String phone_code = "86";
        public String device_id;
        public String permission;
        public int action;
    }
}
