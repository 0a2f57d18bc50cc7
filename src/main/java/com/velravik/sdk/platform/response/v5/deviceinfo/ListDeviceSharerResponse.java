/*
 * Response whose body is a list of Body records, each holding two name strings, a photo path and a
 * list of shared device strings, paired with ListDeviceSharerRequest through
 * getRelateRequestClass.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.ListDeviceSharerRequest;

import java.util.List;

public class ListDeviceSharerResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String like_name;
        public String photo_path;
        public List<String> shared_devices;
        public String user_name;
    }


    @Override
    public Class<ListDeviceSharerRequest> getRelateRequestClass() {
        return ListDeviceSharerRequest.class;
    }
}
