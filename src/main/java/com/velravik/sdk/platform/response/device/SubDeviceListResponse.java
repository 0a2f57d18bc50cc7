/*
 * Response for GetSubDeviceListRequest whose body is a list of SubDeviceInfo records, one per
 * sub-device, covering identity, naming, WAN address, online state, channel count, feature and
 * command strings, location, sharing, area and home, gateway and owner.
 */
package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.GetSubDeviceListRequest;

import java.util.List;

/**
 * @hide
 */
public class SubDeviceListResponse extends BaseResponse {
    public List<SubDeviceInfo> body;

    @Override
    public Class<GetSubDeviceListRequest> getRelateRequestClass() {
        return GetSubDeviceListRequest.class;
    }

    public class SubDeviceInfo {

        public String device_id;
        public String sn;
        public String like_name;// 设备别名
        public String class_code;// 设备分类
        public String ipaddr;// WAN IP地址
        public int online;// 0为离线，1为在线
        public int channel_num;// 通道数
        public String device_feature;// 设备特征码
        public String device_cmd;// 控制命令集
        public String location;// 地址
        /**
         * Unlike online and share_type, is_like is an int with no documented values.
         */
        public int is_like;
        public int share_type;// 0:未分享 1:分享者 2:被分享者
        public String area_guid;// 区域信息
        public String home_guid;// 家庭信息
        /**
         * Kept as a raw string, so callers must parse the JSON array themselves.
         */
        public String sup_netset;// 设备网络设置信息，以json数组形式透传
        public String hub_id;// 网关设备ID
        public String owner_name;// 拥有者用户名称
        public String owner_like_name;//拥有者用户设备名称
    }
}
