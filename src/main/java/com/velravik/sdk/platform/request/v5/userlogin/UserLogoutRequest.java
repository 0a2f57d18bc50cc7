/*
 * Builds the UserLogout request; it carries only the command string and request id and declares no
 * body field.
 */
package com.velravik.sdk.platform.request.v5.userlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 用户退出
 *
 */
public class UserLogoutRequest extends V5BaseRequest {

    public UserLogoutRequest(int requestId) {
        super("UserLogout", requestId);
    }

}
