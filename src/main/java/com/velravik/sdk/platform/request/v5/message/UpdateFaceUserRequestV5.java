/*
 * Builds a request that renames face users, putting the given ids and the new name in the body;
 * the ids come before the name, the reverse of the delete request.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class UpdateFaceUserRequestV5 extends V5BaseRequest {
    public UpdateFaceUserRequestV5(int requestId, List<String> face_user_ids, String face_user_name) {
        super("HQfrsUpdateFaceUser", requestId);
        this.body.face_user_ids=face_user_ids;
        this.body.face_user_name=face_user_name;

    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        List<String> face_user_ids;
        String face_user_name;
    }
    public Body body = new Body();
}
