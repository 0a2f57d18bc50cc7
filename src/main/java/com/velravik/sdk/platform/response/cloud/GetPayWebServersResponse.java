/*
 * Holds the reply to GetPayWebServersRequest as a list of Body entries, each giving one server
 * address with its port and path.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetPayWebServersRequest;

import java.util.List;

public class GetPayWebServersResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetPayWebServersRequest> getRelateRequestClass() {
        return GetPayWebServersRequest.class;
    }


    public class Body {
        public String path;
        public String server;
        public int port;
    }
}
