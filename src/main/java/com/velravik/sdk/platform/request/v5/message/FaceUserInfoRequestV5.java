/*
 * Builds a request for the info of face users, sending the given list of face user ids;
 * verifyParameters accepts every input.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class FaceUserInfoRequestV5 extends V5BaseRequest {
    public FaceUserInfoRequestV5(int requestId, List<String> fuid) {
        super("HQfrsFaceUserInfo", requestId);
        this.body.face_user_ids=fuid;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        List<String> face_user_ids;
    }
    public Body body = new Body();
}
