/*
 * Builds a ListHomeArea request keyed only by a home GUID, and records in the constructor whether
 * that GUID is non-empty so verifyParameters can report it.
 */
package com.velravik.sdk.platform.request.home;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class ListHomeAreaRequest extends V4BaseRequest {

    public Body body = new Body();
    private boolean verifyResult = true;

    public ListHomeAreaRequest(int requestId, String homeId) {
        super("ListHomeArea", requestId);
        // Null or zero-length homeId clears the flag; the value is still copied into the body
        // below.
        if (TextUtils.isEmpty(homeId)) {
            verifyResult = false;
        }
        body.home_guid = homeId;
    }

    @Override
    public boolean verifyParameters() {
        return verifyResult;
    }

    public class Body {
        public String home_guid;
    }
}
