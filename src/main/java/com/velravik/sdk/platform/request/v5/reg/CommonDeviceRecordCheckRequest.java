/*
 * Builds a "CommonDeviceRecordCheck" request that submits a verification code along with details
 * of the phone and app it runs on. The caller supplies the user name, push id, location and code.
 * The other fields are read at construction time from the Velravik singleton's builder and from
 * PhoneUtil, so Velravik must already have a builder and context before this constructor runs.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.utils.PhoneUtil;

public class CommonDeviceRecordCheckRequest extends V5BaseRequest {
    public Body body = new Body();

    public CommonDeviceRecordCheckRequest(int requestId, String username, String push_id, String location, String verifyCode) {
        super("CommonDeviceRecordCheck", requestId);
        body.app_core = Velravik.get().getBuilder().getApiType().getNum();
        body.app_did = PhoneUtil.getAppDid();
        body.client_id = Velravik.get().getBuilder().getClientId();
        // Client type is fixed at 2, the value the field's own comment ties to the app.
        body.client_type = 2;
        // Only the language part of the context's locale is sent, without the country.
        body.app_lang = Velravik.get().getBuilder().getContext().getResources().getConfiguration().locale.getLanguage();
        body.location = location;
        body.push_id = push_id;
        body.user_name = username;
        body.terminal_device_id = PhoneUtil.getUniqueID(Velravik.get().getBuilder().getContext());
        body.terminal_device_name = PhoneUtil.getModel();
        body.check_code = verifyCode;
        body.terminal_device_type = PhoneUtil.getTerminalDeviceType();
    }

    class Body {
        /** 区域内的环境*/
        int app_core;
        /** APP 唯一标示*/
        String app_did;
        /** 客户端 ID*/
        String client_id;
        /** 1： 2：app*/
        int client_type;
        /** 如中文:zh */
        String app_lang;
        /** 设备经纬度*/
        String location;
        String push_id;
        /** 用户名，手机号或邮箱*/
        String user_name;
        /** 常用设备的唯一标示*/
        String terminal_device_id;
        /** 常用设备名称*/
        String terminal_device_name;
        /** 验证码*/
        String check_code;
        /** 常用设备类型*/
        String terminal_device_type;
    }
}
