/*
 * Builds a request that deletes face users; the name comes before the id list here, the reverse of
 * the update request, so check argument order when calling. No parameter is checked.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class DeleteFaceUserRequestV5 extends V5BaseRequest {
    public DeleteFaceUserRequestV5(int requestId, String face_user_name, List<String> face_user_ids) {
        super("HQfrsDelFaceUser", requestId);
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
