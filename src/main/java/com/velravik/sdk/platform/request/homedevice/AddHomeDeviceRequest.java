/*
 * Builds an AddHomeDevice request placing a device into an area of a home; the constructor
 * validates all three IDs and stores the outcome for verifyParameters.
 */
package com.velravik.sdk.platform.request.homedevice;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class AddHomeDeviceRequest extends V4BaseRequest {
    public Body body = new Body();
    private boolean verifyResult = true;

    public AddHomeDeviceRequest(final int request_id, final String home_guid, final String device_id, final String area_guid) {
        super("AddHomeDevice", request_id);
        // The check runs in a different order than the parameters but covers all three; any null
        // or "" value clears the flag.
        if (TextUtils.isEmpty(home_guid) || TextUtils.isEmpty(area_guid) || TextUtils.isEmpty(device_id)) {
            verifyResult = false;
        }

        // Values are copied even after a failed check; callers are expected to consult
        // verifyParameters before relying on the body.
        body.home_guid = home_guid;
        body.device_id = device_id;
        body.area_guid = area_guid;
    }

    @Override
    public boolean verifyParameters() {
        return verifyResult;
    }

    public class Body {
        String home_guid;
        String device_id;
        String area_guid;
    }
}
