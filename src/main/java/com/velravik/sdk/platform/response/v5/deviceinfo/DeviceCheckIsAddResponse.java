/*
 * Response to the check of whether a device has already been added, paired with
 * DeviceCheckIsAddRequest. Its body lists one entry per device, giving the add state, the owner's
 * user name and nickname, and an online flag. Body overrides toString to give readable output.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.DeviceCheckIsAddRequest;

import java.util.List;

/**
 * 设备相关接口：检查该设备是否已经添加
 */
public class DeviceCheckIsAddResponse extends BaseResponse {
    public List<Body> body;

    @Override
    public Class<DeviceCheckIsAddRequest> getRelateRequestClass() {
        return DeviceCheckIsAddRequest.class;
    }

    public class Body {
        public String device_id;                //设备id
        public int is_added;                    //是否已经被添加:0未被添加,1用户本人已添加,2其他用户已添加
        public String owner_name;               //设备持有者用户名
        public String owner_like_name;          //设备持有者昵称
        /**
         * A plain int, carried without a value mapping in this class.
         */
        public int online;
        /**
         * Builds a one-line summary of all five fields and quotes the string values, for example
         * Body{device_id='abc', is_added=1, owner_name='u', owner_like_name='n', online=1}.
         */
        @Override
        public String toString() {
            return "Body{" +
                    "device_id='" + device_id + '\'' +
                    ", is_added=" + is_added +
                    ", owner_name='" + owner_name + '\'' +
                    ", owner_like_name='" + owner_like_name + '\'' +
                    ", online=" + online +
                    '}';
        }
    }
}
