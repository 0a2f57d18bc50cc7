/*
 * Response for the common-device record check: its Body carries the user's id, name, phone code,
 * account flags and access token, the same fields the login response holds, and
 * getRelateRequestClass pairs it with CommonDeviceRecordCheckRequest.
 */
package com.velravik.sdk.platform.response.v5.userreg;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.reg.CommonDeviceRecordCheckRequest;

public class CommonDeviceRecordCheckResponse extends BaseResponse {

    public Body body;

    public class Body {

        /** 用户ID */
        public String user_id;
        /** 用户别名 */
        public String user_name;
        /** 用户手机区号 */
        public String phone_code;
        /** 是否完善信息，1表示没有上传别名，也没有上传密码。可以语音验证码登录 */
        public int is_perfect;
        /** 用户类型 0: 普通登录用户 1: 临时登陆用户 2: 临时登陆用户自注册 */
        public int user_type;
        /** 是否是 pad 区 0:普通平台 1:pad区平台*/
        public int is_terminal;
        /** Access Token 访问令牌*/
        public String access_token;
    }

    @Override
    public Class<?> getRelateRequestClass() {
        return CommonDeviceRecordCheckRequest.class;
    }
}
