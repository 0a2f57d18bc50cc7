/*
 * Builds an "UnbindThirdAccount" request that carries only the numeric code of the given account
 * type; accoutType must be non-null, because getType() is called on it.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.entity.v5.AccountType;

public class UnbindThirdAccountRequest extends V5BaseRequest {
    private Body body;

    public UnbindThirdAccountRequest(int request_id, AccountType accoutType) {
        super("UnbindThirdAccount", request_id);

        body = new Body();
        body.account_type = accoutType.getType();
    }


    class Body {
        int account_type;
    }
}
