/*
 * Response for the platform device info query, paired with DeviceInfoRequest. Each body element
 * describes one device by its id, type code, MAC, image path and media flag. It also gives the
 * manufacturer's name, phone, website, mall address and logo, plus the product model.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.DeviceInfoRequest;

import java.util.List;

/**
 * 平台查询设备信息
 */
public class DeviceInfoResponse extends BaseResponse {
    /**
     * One element per device, so callers match entries back to devices by device_id.
     */
    public List<Body> body;

    @Override
    public Class<DeviceInfoRequest> getRelateRequestClass() {
        return DeviceInfoRequest.class;
    }

    public class Body {
        public String device_id;        //设备id
        public String class_code;       //<单品设备标志> device_id对应的设备的类型码
        public String mac;              //设备MAC信息
        public String photo_path;       //设备图片地址
        public int is_media;            //是否媒体设备:0媒体,1非媒体
        public String sup_netset;
        public String fac_name;         // 生产厂商
        public String fac_phone;        // 厂商售后电话
        public String fac_website;      // 厂商官方网站
        public String fac_mallsite;     // 厂商商城地址
        public String fac_logopath;     // 厂商LOGO地址
        public String product_mode;     // 产品型号信息
    }
}
