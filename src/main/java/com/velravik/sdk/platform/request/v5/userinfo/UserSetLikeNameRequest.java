/*
 * Builds the UserSetLikeName request, copying the given name into the Body as like_name without
 * checking or trimming it, and passing the request id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 修改用户名称
 *
 */

public class UserSetLikeNameRequest extends V5BaseRequest {
    public Body body;

    public UserSetLikeNameRequest(int request_id, String likeName) {
        super("UserSetLikeName", request_id);
        body = new Body();
        body.like_name = likeName;
    }

    private class Body {
        public String like_name;
    }
}
