/*
 * Builds a V4 "InviteHomeMember" request for one user and one home. Unlike the delete request, the
 * home goes in home_id rather than home_guid.
 */
package com.velravik.sdk.platform.request.familyrelationship;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class FamilyInviteRequest extends V4BaseRequest {

    Body body = new Body();

    public FamilyInviteRequest(int requestId, String homdeId, String userguid) {
        super(METHOD, requestId);
        body.home_id = homdeId;
        body.user_guid = userguid;
    }

    @Override
    public boolean verifyParameters() {
        // Both ids are required, and TextUtils.isEmpty rejects null and "" alike; for example, a
        // valid home with a null user fails.
        return body != null && !TextUtils.isEmpty(body.home_id) && !TextUtils.isEmpty(body.user_guid);
    }

    public class Body {
        public String home_id;
        public String user_guid;
    }
    
    static final String METHOD = "InviteHomeMember";
}
