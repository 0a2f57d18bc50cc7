/*
 * Builds a V3 "FamilyEdit" request with the family id and its new name. The name is stored in the
 * body under name, not family_name as in the create request.
 */
package com.velravik.sdk.platform.request.family;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class FamilyModifyRequest extends V3BaseRequest {

    public Body body;

    public FamilyModifyRequest(int requestId, int family_id, String familyName) {
        super("FamilyEdit", requestId);
        body = new Body();
        body.family_id = family_id;
        body.name = familyName;
    }

    private class Body {
        public int family_id;
        public String name;
    }

    @Override
    public boolean verifyParameters() {
        // Accepts any values, including a null name.
        return true;
    }
}
