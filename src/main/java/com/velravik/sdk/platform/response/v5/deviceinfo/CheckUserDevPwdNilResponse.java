/*
 * Response paired with CheckUserDevPwdNilRequest. Its body lists one entry per device, with the
 * device id and a boolean telling whether its password is still the default.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.CheckUserDevPwdNilRequest;

import java.util.List;

/**
 * 设备接口: 判断用户的设备是否已经设置密码
 */
public class CheckUserDevPwdNilResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<CheckUserDevPwdNilRequest> getRelateRequestClass() {
        return CheckUserDevPwdNilRequest.class;
    }

    public class Body {
        public String     device_id;
        public boolean 	  is_nil;           // 是否是默认的密码
    }
}
