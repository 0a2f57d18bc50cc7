/*
 * Builds a V3 "SearchFamily" request that looks up a family by its integer id.
 */
package com.velravik.sdk.platform.request.family;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class FamilySearchRequest extends V3BaseRequest {
    public Body body;

    public FamilySearchRequest(int requestId, int family_id) {
        super("SearchFamily", requestId);
        body = new Body();
        body.family_id = family_id;
    }

    private class Body {
        public int family_id;
    }

    @Override
    public boolean verifyParameters() {
        // No validation is done, so any id is accepted.
        return true;
    }

}
