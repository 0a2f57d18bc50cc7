/*
 * Builds a V4 "HandleHomeApplycation" request carrying a home id, a user guid and an integer
 * action. All three are set once through the Body constructor.
 */
package com.velravik.sdk.platform.request.familyrelationship;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class HandleJoinFamilyRequest extends V4BaseRequest {

    Body body;

    @Override
    public boolean verifyParameters() {
        // Both strings must be non-empty. The action has no range check, so any int passes.
        return body != null && !TextUtils.isEmpty(body.home_id) && !TextUtils.isEmpty(body.user_guid);
    }

    public HandleJoinFamilyRequest(int request_id, String home_id, String user_guid, int action) {
        super(METHOD, request_id);
        body = new Body(home_id, user_guid, action);
    }

    class Body {
        String home_id;
        String user_guid;
        int action;

        /**
         * The parameter order is home id, user guid, action, matching the outer constructor.
         * Because both ids are strings, swapping them still compiles and still passes validation.
         */
        public Body(String home_id, String user_guid, int action) {
            this.home_id = home_id;
            this.user_guid = user_guid;
            this.action = action;
        }
    }

    static final String METHOD = "HandleHomeApplycation";
}
