/*
 * Response listing device records, tied to GetAllDeviceRecordRequest. Body is a List of LoginInfo
 * entries, and each entry holds a device id, a device name and a login time, all as strings.
 */
package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetAllDeviceRecordRequest;

import java.io.Serializable;
import java.util.List;

public class GetAllDeviceRecordResponse extends BaseResponse {


    /**
     * Stays null until assigned, which is a different state from an empty list, so check for null
     * before iterating.
     */
    public List<LoginInfo> body;

    @Override
    public Class<GetAllDeviceRecordRequest> getRelateRequestClass() {
        return GetAllDeviceRecordRequest.class;
    }

    /**
     * LoginInfo is Serializable but non-static, so serializing one also writes its reference to
     * the enclosing response, which must then be serializable too.
     */
    public class LoginInfo implements Serializable {
        public String terminal_device_id;
        public String login_time;
        public String terminal_device_name;
    }
}
