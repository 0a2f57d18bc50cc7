/*
 * Builds a RemoveHomeArea request naming a home and the area GUID to remove; verifyParameters
 * returns false if either value was null or empty at construction.
 */
package com.velravik.sdk.platform.request.home;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class RemoveHomeAreaRequest extends V4BaseRequest {
    public Body body = new Body();
    private boolean verifyResult = true;

    public RemoveHomeAreaRequest(int requestId, String homeId, String areaGuid) {
        super("RemoveHomeArea", requestId);
        // One empty value is enough to fail: homeId "h1" with areaGuid "" still sets verifyResult
        // to false.
        if (TextUtils.isEmpty(homeId) || TextUtils.isEmpty(areaGuid)) {
            verifyResult = false;
        }
        // Assigned after the check and regardless of its outcome, so an invalid request still
        // carries whatever was passed.
        body.home_guid = homeId;
        body.area_guid = areaGuid;
    }

    @Override
    public boolean verifyParameters() {
        return verifyResult;
    }

    public class Body {
        public String home_guid;
        public String area_guid;
    }
}
