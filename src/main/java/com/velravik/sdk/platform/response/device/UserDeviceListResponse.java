/*
 * Response for UserDeviceListRequest whose body lists DeviceInfo records, one per device, with the
 * same core fields as SubDeviceListResponse.SubDeviceInfo plus offline_time and get_type, and
 * without area_guid and home_guid.
 */
package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.UserDeviceListRequest;

import java.util.List;

/**
 * @hide
 */
public class UserDeviceListResponse extends BaseResponse {

    public List<DeviceInfo> body;

    @Override
    public Class<UserDeviceListRequest> getRelateRequestClass() {
        return UserDeviceListRequest.class;
    }

    /**
     * Non-static inner class, so each DeviceInfo holds a reference to its enclosing
     * UserDeviceListResponse.
     */
    public class DeviceInfo {
        public String device_id;
        public String sn;
        public String like_name;
        public String class_code;
        public String ipaddr;
        public int online;
        public long offline_time;//0 表示设备还未曾上线
        public int channel_num;
        public String device_feature;
        public String device_cmd;
        public String location;
        public int is_like;
        public int share_type;
        public String sup_netset;
        public String hub_id;
        public String owner_name;
        public String owner_like_name;
        /**
         * An int whose values are not documented in this class.
         */
        public int get_type;
    }
}
