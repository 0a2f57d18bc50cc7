/*
 * Body is a list of SubDeviceInfo records, each with device, area, home and hub identifiers,
 * names, address, online and share flags and channel count, returned for SubDeviceListRequest.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.SubDeviceListRequest;

import java.util.List;

public class SubDeviceListResponse extends BaseResponse {
    public List<SubDeviceInfo> body;

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing
     * SubDeviceListResponse.
     */
    public class SubDeviceInfo {
        public String area_guid;
        public int channel_num;
        public String class_code;
        public String device_cmd;
        public String device_feature;
        public String device_id;
        public String home_guid;
        public String hub_id;
        public String ipaddr;
        public int is_like;
        public String like_name;
        public String location;
        public int online;
        public String owner_like_name;
        public String owner_name;
        public int share_type;
        public String sn;
        public String sup_netset;
    }


    @Override
    public Class<SubDeviceListRequest> getRelateRequestClass() {
        return SubDeviceListRequest.class;
    }

}
