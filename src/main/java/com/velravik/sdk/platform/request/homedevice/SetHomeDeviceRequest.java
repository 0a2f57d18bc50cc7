/*
 * Builds a SetHomeDevice request carrying home, device and area IDs; the constructor decides
 * validity once and verifyParameters only reads that stored answer.
 */
package com.velravik.sdk.platform.request.homedevice;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class SetHomeDeviceRequest extends V4BaseRequest {
    public Body body = new Body();
    private boolean verifyResult = true;

    public SetHomeDeviceRequest(final int request_id, final String home_guid, final String device_id, final String area_guid) {
        super("SetHomeDevice", request_id);
        // The check happens only once, at construction, so the flag cannot become true again
        // later.
        if (TextUtils.isEmpty(home_guid) || TextUtils.isEmpty(area_guid) || TextUtils.isEmpty(device_id)) {
            verifyResult = false;
        }

        // Body fields are package-private, so only code in this package can read them back after
        // construction.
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
