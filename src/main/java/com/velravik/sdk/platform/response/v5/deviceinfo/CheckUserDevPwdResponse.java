/*
 * Response paired with CheckUserDevPwdRequest, whose single Body carries the boolean outcome of
 * the device password check.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.CheckUserDevPwdRequest;

/**
 * 设备接口: 检测用户的设备密码
 */
public class CheckUserDevPwdResponse extends BaseResponse {

    public Body body;

    @Override
    public Class<CheckUserDevPwdRequest> getRelateRequestClass() {
        return CheckUserDevPwdRequest.class;
    }

    public class Body {
        /**
         * As a primitive boolean it reads false whenever no value has been assigned.
         */
        public boolean 	  result;           // 检测结果,true/false
    }
}
