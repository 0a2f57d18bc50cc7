/*
 * Holds the reply to ObjectAddRequest as a list of Body entries, each carrying only an object_id
 * string.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.ObjectAddRequest;

import java.util.List;

public class ObjectAddResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<ObjectAddRequest> getRelateRequestClass() {
        return ObjectAddRequest.class;
    }


    public class Body {
        public String object_id;
    }
}
