/*
 * Builds a CreateHomeArea request whose body holds a home GUID and a new area name; the
 * constructor checks both and verifyParameters returns the result of that check.
 */
package com.velravik.sdk.platform.request.home;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class CreateHomeAreaRequest extends V4BaseRequest {

    public Body body = new Body();
    private boolean verifyResult = true;

    public CreateHomeAreaRequest(int request_id, String homeId, String areaName) {
        super("CreateHomeArea", request_id);
        // TextUtils.isEmpty fails both null and "" (so homeId "" clears the flag), but a string of
        // only spaces passes.
        if (TextUtils.isEmpty(homeId) || TextUtils.isEmpty(areaName)) {
            verifyResult = false;
        }

        // The values are stored even when the check failed, so the body is filled either way.
        body.home_guid = homeId;
        body.area_name = areaName;
    }

    @Override
    public boolean verifyParameters() {
        return verifyResult;
    }

    public class Body {
        String home_guid;
        String area_name;
    }
}
