/*
 * Holds the reply to GetDeviceServersRequest as a list of Body entries, each giving the server,
 * port and path for one device id.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetDeviceServersRequest;

import java.util.List;

public class GetDeviceServersResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetDeviceServersRequest> getRelateRequestClass() {
        return GetDeviceServersRequest.class;
    }


    public class Body {
        public String device_id;
        public String server;
        public String path;
        public int port;
    }
}
