/*
 * Builds the UserInfos request for looking up several users at once, carrying a list of user names
 * and a list of user ids in the Body alongside the request id.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 * 批量获取用户信息
 *
 */

public class UserInfosRequest extends V5BaseRequest {
    public Body body;

    public UserInfosRequest(int request_id,List<String> user_names,List<String> user_ids) {
        super("UserInfos", request_id);
        body = new Body();
        // Both lists are stored by reference, so later changes to the caller's lists show up in
        // the body; either list may be null.
        body.user_names=user_names;
        body.user_ids=user_ids;
    }

    public class Body {
        public List<String> user_names;
        public List<String> user_ids;

    }
}
