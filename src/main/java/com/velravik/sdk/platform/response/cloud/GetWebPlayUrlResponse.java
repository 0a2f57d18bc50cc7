/*
 * Holds web play URL entries as a list of Body values with server, port, path, object id and
 * parameter.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class GetWebPlayUrlResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public <T extends BaseRequest> Class<T> getRelateRequestClass() {
        // Names no request class of its own and returns whatever BaseResponse returns.
        return super.getRelateRequestClass();
    }


    public class Body {
        public String server;
        public int port;
        public String object_id;
        public String param;
        public String path;
    }
}
