/*
 * Builds a V4 "HandleHomeInvitation" request from a home id and an integer action. The constructor
 * fixes both values in the body through the Body constructor.
 */
package com.velravik.sdk.platform.request.familyrelationship;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

/**
 * 处理邀请加入请求
 */
public class HandleInvitationRequest extends V4BaseRequest {

    Body body;

    @Override
    public boolean verifyParameters() {
        // Only home_id is checked. The action is passed through as given, so any int, zero or
        // negative, is accepted.
        return body != null && !TextUtils.isEmpty(body.home_id);
    }

    public HandleInvitationRequest(int request_id, String home_id, int action) {
        super(METHOD, request_id);
        body = new Body(home_id, action);
    }

    class Body {
        String home_id;
        int action;

        public Body(String home_id, int action) {
            this.home_id = home_id;
            this.action = action;
        }
    }

    static final String METHOD = "HandleHomeInvitation";
}
