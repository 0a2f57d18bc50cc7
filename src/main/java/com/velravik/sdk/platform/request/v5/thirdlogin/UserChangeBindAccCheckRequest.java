/*
 * Builds a request under the action name "UserChangeUserNameCheck", which differs from the class
 * name, and its body holds only the check code.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserChangeBindAccCheckRequest extends V5BaseRequest {
    private Body body;

    public UserChangeBindAccCheckRequest(int request_id, String check_code ) {
        super("UserChangeUserNameCheck", request_id);
        body = new Body();
        body.check_code = check_code;
    }

    class Body {
        String check_code;
    }
}
