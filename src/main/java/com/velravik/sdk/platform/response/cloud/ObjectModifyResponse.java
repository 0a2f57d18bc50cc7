/*
 * Response for ObjectModifyRequest whose body is a list of Body entries, each pairing an object_id
 * with an int state.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.ObjectModifyRequest;

import java.util.List;

public class ObjectModifyResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<ObjectModifyRequest> getRelateRequestClass() {
        return ObjectModifyRequest.class;
    }

    /**
     * Non-static inner class, so every Body instance is tied to an enclosing ObjectModifyResponse.
     */
    public class Body {
        public String object_id;
        public int state;
    }
}
