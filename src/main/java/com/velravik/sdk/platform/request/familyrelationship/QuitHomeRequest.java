/*
 * Builds a V4 "QuiteHome" request for a single home guid, wrapped in a Body that the constructor
 * creates.
 */
package com.velravik.sdk.platform.request.familyrelationship;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class QuitHomeRequest extends V4BaseRequest {

    Body body;

    public QuitHomeRequest(int request_id, String homeGuid) {
        super(METHOD, request_id);
        body = new Body(homeGuid);
    }

    @Override
    public boolean verifyParameters() {
        // Fails when the guid is null or empty; the constructor always sets the body, so normally
        // only the guid decides the result.
        return body != null && !TextUtils.isEmpty(body.home_guid);
    }

    class Body {
        String home_guid;

        public Body(String homeGuid) {
            this.home_guid = homeGuid;
        }
    }

    static final String METHOD = "QuiteHome";
}
