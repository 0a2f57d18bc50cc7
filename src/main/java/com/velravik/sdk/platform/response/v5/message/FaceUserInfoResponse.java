/*
 * Returns a list of face users, each with only an id and a name; no paired request class is
 * declared here.
 */
package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class FaceUserInfoResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String face_user_id;
        public String face_user_name;
    }
}
