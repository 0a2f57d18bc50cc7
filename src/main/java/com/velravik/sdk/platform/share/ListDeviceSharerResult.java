package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.PlatformApiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The users that the account's devices are shared with; a response without a body gives an
 * empty list.
 */
public class ListDeviceSharerResult extends PlatformApiResult<ListDeviceSharerResponse> {

    private List<DeviceSharedUserInfo> userInfos;

    public ListDeviceSharerResult(ListDeviceSharerResponse rsp) {
        super(rsp);
    }

    @Override
    public void createBy(ListDeviceSharerResponse rsp) {
        // Made new on every call, so a second createBy replaces the list instead of adding to it.
        userInfos = new ArrayList<DeviceSharedUserInfo>();
        if (rsp.body != null) {
            for (ListDeviceSharerResponse.Body b : rsp.body) {
                DeviceSharedUserInfo info = new DeviceSharedUserInfo();
                info.setUserAccount(b.user_name);
                info.setUserAlias(b.like_name);
                info.setHeadIconUrl(b.photo_path);
                // The response's own list is kept, not copied.
                info.setDeviceIdList(b.shared_devices);
                // userId has no setter. The outer class can still write the private field of its
                // nested class.
                info.userId = b.user_id;
                userInfos.add(info);
            }
        }
    }

    public List<DeviceSharedUserInfo> getUserInfos() {
        return userInfos;
    }

    /**
     * The v5 sharer entry plus the sharer's user id.
     */
    public static class DeviceSharedUserInfo extends com.velravik.sdk.platform.entity.v5.DeviceSharedUserInfo {
        private String userId;

        public String getUserId() {
            return userId;
        }
    }
}
