/*
 * Builds a V3 "FamilyDel" request that names the family to remove by its integer id.
 */
package com.velravik.sdk.platform.request.family;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class FamilyDeleteRequest extends V3BaseRequest {

    public Body body;

    public FamilyDeleteRequest(int requestId, int familyId) {
        super("FamilyDel", requestId);
        body = new Body();
        body.family_id = familyId;
    }

    private class Body {
        public int family_id;
    }

    @Override
    public boolean verifyParameters() {
        // Returns true for any id, including zero and negative values.
        return true;
    }
}
