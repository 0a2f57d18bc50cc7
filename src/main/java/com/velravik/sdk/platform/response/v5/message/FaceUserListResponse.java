/*
 * Models a three-level tree. Each Body groups FaceUser entries under one face_user_name, and each
 * FaceUser holds its Face records: face and image ids, their URLs and a push_id.
 */
package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class FaceUserListResponse extends BaseResponse {
    public List<Body> body;

    public class Body {
        public String face_user_name;
        public List<FaceUser> face_users;
    }

    /**
     * An inner class like Face and Body, so each instance belongs to an enclosing response object.
     */
    public class FaceUser {
        public String face_user_id;
        public List<Face> faces;
    }

    public class Face {
        public String face_id;
        public String face_url;
        public String image_id;
        public String image_url;
        public String push_id;
    }
}
