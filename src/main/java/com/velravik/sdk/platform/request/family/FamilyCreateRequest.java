/*
 * Builds a V3 "FamilyAdd" request whose body carries the new family name.
 */
package com.velravik.sdk.platform.request.family;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class FamilyCreateRequest extends V3BaseRequest {

    public Body body;

    public FamilyCreateRequest(int requestId, String familyName) {
        super("FamilyAdd", requestId);
        body = new Body();
        body.family_name = familyName;
    }

    private class Body {
        public String family_name;
    }

    @Override
    public boolean verifyParameters() {
        // Accepts every input, including a null or empty name.
        return true;
    }

}
