/*
 * Builds a V4 "SetMemRemarks" request carrying a home guid, a remark and a user guid.
 */
package com.velravik.sdk.platform.request.familyrelationship;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class SetMemberAliasRequest extends V4BaseRequest {

    Body body;

    @Override
    public boolean verifyParameters() {
        // All three strings must be non-empty, so this request cannot carry an empty remark; for
        // example, remark "" with valid ids fails.
        return body != null && !TextUtils.isEmpty(body.home_guid) && !TextUtils.isEmpty(body.remark) && !TextUtils.isEmpty(body.user_guid);
    }

    /**
     * The argument order is home guid, remark, user guid, with the remark between the two ids.
     * Since all three are strings, a call with swapped arguments still compiles and validates.
     */
    public SetMemberAliasRequest(int request_id, String home_guid, String remark, String user_guid) {
        super(METHOD, request_id);
        body = new Body(home_guid, remark, user_guid);
    }

    class Body {
        String home_guid;
        String remark;
        String user_guid;

        public Body(String home_guid, String remark, String user_guid) {
            this.home_guid = home_guid;
            this.remark = remark;
            this.user_guid = user_guid;
        }
    }

    static final String METHOD = "SetMemRemarks";
}
