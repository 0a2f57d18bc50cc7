/*
 * Builds a paged V3 "FamilyListMember" request. The page and page size go to the base constructor,
 * and the family id goes into the body.
 */
package com.velravik.sdk.platform.request.family;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class FamilyListMemsRequest extends V3BaseRequest {

    public Body body;

    public FamilyListMemsRequest(int requestId, int family_id, int page, int page_size) {
        super("FamilyListMember", requestId, page, page_size);
        body = new Body();
        body.family_id = family_id;
    }

    private class Body {
        public int family_id;
    }

    @Override
    public boolean verifyParameters() {
        // Performs no checks, so unlike the paged device requests, it accepts a page or page size
        // of 0.
        return true;
    }
}
