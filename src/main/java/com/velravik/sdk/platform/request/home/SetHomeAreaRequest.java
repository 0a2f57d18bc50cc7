/*
 * Builds a SetHomeArea request that names an area by home and area GUID and gives its new name;
 * the constructor sets the flag that verifyParameters returns.
 */
package com.velravik.sdk.platform.request.home;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class SetHomeAreaRequest extends V4BaseRequest {

    public Body body = new Body();
    private boolean verifyResult = true;

    public SetHomeAreaRequest(int requestId, String homeId, String areaGuid, String areaName) {
        super("SetHomeArea", requestId);
        // All three values must be non-null and non-empty; for example, an areaName of null alone
        // makes verifyParameters return false.
        if (TextUtils.isEmpty(homeId) || TextUtils.isEmpty(areaGuid) || TextUtils.isEmpty(areaName)) {
            verifyResult = false;
        }

        body.home_guid = homeId;
        body.area_guid = areaGuid;
        body.area_name = areaName;
    }

    @Override
    public boolean verifyParameters() {
        return verifyResult;
    }

    /**
     * Non-static inner class, so a Body can only exist bound to a request instance.
     */
    public class Body {
        public String home_guid;
        public String area_guid;
        public String area_name;
    }
}
