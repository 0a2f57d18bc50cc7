/*
 * Response paired with GetSharedPermissionRequest. Each body entry states what one shared user may
 * do with one device, as the permission string restrict or view.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetSharedPermissionRequest;

import java.util.List;

/**
 * 设备接口: 获取分享设备的权限
 */
public class GetSharedPermissionResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetSharedPermissionRequest> getRelateRequestClass() {
        return GetSharedPermissionRequest.class;
    }

    public class Body {
        public String device_id;            //    String    必填    [32]    设备id
        public String shared_user_id;       //    String    必填    [32]    分享用户id
        public String permission;           //    String    必填    [32]    分享的权限（非管理员用户restrict,只读用户view）
    }
}
