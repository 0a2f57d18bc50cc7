/*
 * Carries a single PlugDeviceInfo record of device fields, such as ids, names, address, online
 * flag and channel count, with PlugGetDeviceInfoRequest returned as the paired request class.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.PlugGetDeviceInfoRequest;

public class PlugGetDeviceInfoResponse extends BaseResponse {

    public PlugDeviceInfo body;

    /**
     * Non-static inner class, so each instance holds a reference to its enclosing response.
     */
    public class PlugDeviceInfo {
        public String class_code;
        public String device_cmd;
        public String device_feature;
        public String device_id;
        public int device_num;
        public int device_owner;
        public int get_type;
        public String ipaddr;
        public String location;
        public String like_name;
        public String owner_like_name;
        public String owner_name;
        public int online;
        public int channel_num;
        public String product_config;
    }


    @Override
    public Class<PlugGetDeviceInfoRequest> getRelateRequestClass() {
        return PlugGetDeviceInfoRequest.class;
    }

}
