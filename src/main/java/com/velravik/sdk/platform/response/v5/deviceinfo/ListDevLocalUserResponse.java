/*
 * Response paired with ListDevLocalUserRequest. Its body lists the device's local users, each with
 * local_name, dana_name and user_desc strings.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.ListDevLocalUserRequest;

import java.util.List;

/**
 * 设备接口: 拉取设备本地用户
 */
public class ListDevLocalUserResponse extends BaseResponse {

    /**
     * The qualified name ListDevLocalUserResponse.Body refers to the same nested type as plain
     * Body would.
     */
    public List<ListDevLocalUserResponse.Body> body;

    @Override
    public Class<ListDevLocalUserRequest> getRelateRequestClass() {
        return ListDevLocalUserRequest.class;
    }

    public class Body {
        public String local_name;
        public String dana_name;
        public String user_desc;
    }
}
