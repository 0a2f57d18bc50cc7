/*
 * Copies a device detail response into a DeviceDetailInfo. The constructor runs createBy after the
 * base constructor, and getDeviceDetailInfo returns the object that createBy builds.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.v5.DeviceDetailInfo;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceDetailInfoResponse;

public class UserDeviceDetailInfoResult extends PlatformApiResult<UserDeviceDetailInfoResponse> {

    DeviceDetailInfo deviceDetailInfo;

    public UserDeviceDetailInfoResult(UserDeviceDetailInfoResponse response) {
        super(response);
        createBy(response);
    }

    @Override public void createBy(UserDeviceDetailInfoResponse response) {
        // The object is created before the null check, so a null body still yields a non-null
        // DeviceDetailInfo with every field left at its default.
        deviceDetailInfo = new DeviceDetailInfo();
        // A null response throws NullPointerException here, since only the body is checked.
        UserDeviceDetailInfoResponse.Body body = response.body;

        if(null!=body) {
            deviceDetailInfo.setDevice_id(body.device_id);
            deviceDetailInfo.setLike_name(body.like_name);
            deviceDetailInfo.setSn(body.sn);
            deviceDetailInfo.setChannel_num(body.channel_num);
            deviceDetailInfo.setLocation(body.location);
            deviceDetailInfo.setIpaddr(body.ipaddr);
            deviceDetailInfo.setOwner_name(body.owner_name);
            deviceDetailInfo.setOwner_like_name(body.owner_like_name);
            // The raw online value is passed through OnlineType.getOnlineType rather than stored
            // as received; the other fields are copied as they are.
            deviceDetailInfo.setOnline(OnlineType.getOnlineType(body.online));
            deviceDetailInfo.setClass_code(body.class_code);
            deviceDetailInfo.setSup_netset(body.sup_netset);
        }

    }

    public DeviceDetailInfo getDeviceDetailInfo() {
        return deviceDetailInfo;
    }
}
