/*
 * Builds a request that adds a face user; parameters are not checked.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class AddFaceUserRequestV5 extends V5BaseRequest{
    /**
     * Argument order is fuid, fid, fname, which fill face_user_id, face_id and face_user_name in
     * that order.
     */
    public AddFaceUserRequestV5(int requestId, String fuid, String fid, String fname) {
        super("HQfrsAddFaceUser", requestId);
        this.body.face_user_id=fuid;
        this.body.face_id=fid;
        this.body.face_user_name=fname;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        String face_id;
        String face_user_id;
        String face_user_name;
    }
    public  Body body = new Body();
}
