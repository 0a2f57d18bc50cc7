/*
 * Response paired with GetDevClassPermissionRequest. Its body lists, for each device type code,
 * the display format of the full permission set.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDevClassPermissionRequest;

import java.util.List;

/**
 * 获取设备分类权限列表
 */
public class GetDevClassPermissionResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetDevClassPermissionRequest> getRelateRequestClass() {
        return GetDevClassPermissionRequest.class;
    }

    public class Body {
        public String class_code; //   String    必填    [32]    类型码
        public String permission_format; //   String    必填    [32]    全权限显示格式
    }

}
