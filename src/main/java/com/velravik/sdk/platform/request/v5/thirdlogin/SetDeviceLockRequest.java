/*
 * Builds a "SetUserSetting" request that turns the safety setting on or off.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetDeviceLockRequest extends V5BaseRequest{
    Body body;

    public SetDeviceLockRequest(boolean is_open_safe) {
        super("SetUserSetting");
        body = new Body();
        // true maps to 1 and false maps to 2, so the body never carries 0.
        body.is_open_safe =  is_open_safe?1:2;
    }

    public class Body{
        int is_open_safe;
    }
}
