/*
 * Builds a map from device id to the users that device is shared with, turning each shared-user
 * entry into a SharedUserInfo. Every device in the body gets a key, with an empty list when it has
 * no shared users. A key with an empty list therefore means no sharers, while a missing key means
 * the device was not in the response. The map is created first and is empty, not null, when the
 * body is null.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.deviceinfo.SharedUserInfo;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceSharedUserResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetDeviceSharedUserResult extends PlatformApiResult<GetDeviceSharedUserResponse> {

    Map<String, List<SharedUserInfo>> deviceSharedUserInfos;

    public GetDeviceSharedUserResult(GetDeviceSharedUserResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetDeviceSharedUserResponse response) {
        deviceSharedUserInfos = new HashMap<>();
        List<GetDeviceSharedUserResponse.Body> bodies = response.body;
        if (bodies != null) {
            for (GetDeviceSharedUserResponse.Body body : bodies) {
                String devId = body.device_id;
                List<SharedUserInfo> list = new ArrayList<>();
                List<GetDeviceSharedUserResponse.Body.ShareUserInfo> infos = body.shared_users;
                if (infos != null && infos.size() > 0) {
                    for (GetDeviceSharedUserResponse.Body.ShareUserInfo info : infos) {
                        SharedUserInfo entity = new SharedUserInfo();
                        entity.setIsConfirm(info.is_confirm);
                        entity.setPhotoPath(info.photo_path);
                        entity.setShareTime(info.share_time);
                        entity.setUserId(info.user_id);
                        entity.setUserLikeName(info.user_like_name);
                        // user_name is stored through setUserAcc, separately from user_like_name,
                        // which goes to setUserLikeName.
                        entity.setUserAcc(info.user_name);
                        list.add(entity);
                    }
                    // A device id repeated in the body replaces its earlier list instead of
                    // merging with it.
                    deviceSharedUserInfos.put(devId, list);
                } else {
                    //如果没有SharedUser，也以（devId，空list）存一份
                    deviceSharedUserInfos.put(devId, list);
                }
            }
        }
    }

    public Map<String, List<SharedUserInfo>> getDeviceSharedUserInfoMap() {
        return deviceSharedUserInfos;
    }
}
