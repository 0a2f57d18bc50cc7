package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceSharedUserRequest;

import java.util.List;

/**
 * 查询设备分享用户
 */
public class GetDeviceSharedUserResponse extends BaseResponse {

    /**
     * One Body per device, each with the users it is shared with.
     */
    public List<Body> body;

    @Override
    public Class<GetDeviceSharedUserRequest> getRelateRequestClass() {
        return GetDeviceSharedUserRequest.class;
    }

    public class Body {
        public String device_id;            //    String    必填    [32]    设备id
        public String device_like_name;     //    String    必填    [0,64]    设备昵称
        public List<ShareUserInfo> shared_users;     //    ShareUserInfo.md    必填

        public class ShareUserInfo {
            public String user_id;          //    String    必填    [32]    分享用户id
            public String user_name;        //    String    必填    [0,64]    分享用户名
            public String user_like_name;   //    String    必填    [0,64]    分享用户昵称
            public String photo_path;       //    String    必填    [0,1024]    头像路径
            /**
             * Milliseconds, so the value needs a long.
             */
            public long share_time;         //    Int64    必填            分享时间,单位毫秒
            /**
             * Besides 0 and 1, a value of 9 marks a share that was cancelled.
             */
            public int is_confirm;          //    Int32    必填            是否已经确认过的分享,0:未确认,1已经确认,9被取消
        }
    }
}
