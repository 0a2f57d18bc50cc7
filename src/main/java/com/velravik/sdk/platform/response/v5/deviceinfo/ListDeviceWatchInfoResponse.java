/*
 * Response whose body lists Body records of two strings and a long wh_start_time, and which names
 * ListDeviceWatchInfoRequest as its request class.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.ListDeviceWatchInfoRequest;

import java.util.List;

public class ListDeviceWatchInfoResponse extends BaseResponse {

    public List<Body> body;

    /**
     * Static nested class, so a Body needs no enclosing response instance.
     */
    public static class Body {
        public String like_name;
        public String user_id;
        public long wh_start_time;
    }

    @Override
    public Class<ListDeviceWatchInfoRequest> getRelateRequestClass() {
        return ListDeviceWatchInfoRequest.class;
    }
}
