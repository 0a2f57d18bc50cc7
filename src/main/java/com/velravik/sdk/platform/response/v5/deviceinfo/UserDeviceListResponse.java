/*
 * Body is a list of DeviceInfo records, each with device and hub ids, names, address, online,
 * is_like and share_type flags, channel count and an sn string, tied to UserDeviceListRequest.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceListRequest;

import java.util.List;

public class UserDeviceListResponse extends BaseResponse {

    public List<DeviceInfo> body;

    /**
     * Non-static inner class, so each instance holds a reference to its enclosing list response.
     */
    public class DeviceInfo {
        public String class_code;
        public String device_cmd;
        public String device_feature;
        public String device_id;
        public String hub_id;
        public int get_type;
        public String ipaddr;
        public String location;
        public String like_name;
        public String owner_like_name;
        public String owner_name;
        public int online;
        public int channel_num;
        public int is_like;
        public int share_type;
        public String sup_netset;
        public String sn;
    }


    @Override
    public Class<UserDeviceListRequest> getRelateRequestClass() {
        return UserDeviceListRequest.class;
    }
}
