/*
 * Builds a "UserHasThirdAccount" request around a list of account type codes; the list reference
 * is stored as passed, so later changes the caller makes to it show in the body.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class UserHasThirdAccountRequest extends V5BaseRequest {

    private Body body;

    public UserHasThirdAccountRequest(int request_id, List<Integer> account_types) {
        super("UserHasThirdAccount", request_id);

        body = new Body();
        body.account_types = account_types;
    }


    class Body {
        List<Integer> account_types;
    }

}
