/*
 * Builds a V4 "ApplyHomeMember" request that carries one home id.
 */
package com.velravik.sdk.platform.request.familyrelationship;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class JoinFamilyRequest extends V4BaseRequest {

    public Body body = new Body();

    public JoinFamilyRequest(int requestId, String familyId) {
        super(METHOD, requestId);
        body.home_id = familyId;
    }

    @Override
    public boolean verifyParameters() {
        // Rejects a null or empty id. The body field is public, so the null check also covers a
        // caller replacing it.
        return body != null && !TextUtils.isEmpty(body.home_id);
    }

    class Body {
        public String home_id;
    }

    static final String METHOD = "ApplyHomeMember";
}
