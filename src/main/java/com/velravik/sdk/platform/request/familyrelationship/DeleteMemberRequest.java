/*
 * Builds a V4 "DelHomeMember" request naming a home and the user to remove from it, both as string
 * ids.
 */
package com.velravik.sdk.platform.request.familyrelationship;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class DeleteMemberRequest extends V4BaseRequest {

    Body body = new Body();


    @Override
    public boolean verifyParameters() {
        // The body is created with the object, so the null check guards only against later
        // reassignment. Both home_guid and user_guid must be non-null and non-empty.
        return body != null && !TextUtils.isEmpty(body.home_guid) && !TextUtils.isEmpty(body.user_guid);
    }

    public DeleteMemberRequest(int requestId, String homeid, String userid) {
        super(METHOD, requestId);
        body.home_guid = homeid;
        body.user_guid = userid;
    }

    class Body {
        String home_guid;
        String user_guid;
    }

    static final String METHOD = "DelHomeMember";
}
