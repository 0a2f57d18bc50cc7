/*
 * Builds the UserSetPhoto request; the caller must already have encoded the image as a base64
 * string, which is stored in the Body as photo_str.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 修改用户头像
 *
 */

public class UserSetPhotoRequest extends V5BaseRequest {
    public Body body;

    public UserSetPhotoRequest(int request_id, String photo_base64_str) {
        super("UserSetPhoto", request_id);
        body = new Body();
        body.photo_str = photo_base64_str;
    }

    private class Body {
        public String photo_str;
    }
}
