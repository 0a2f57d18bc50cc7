/*
 * Builds a DeviceAddOnlineInfo for each body entry of an added-check response, in response order.
 * It copies id and owner names and converts the raw is_added and online values through AddedState
 * and OnlineType. createBy runs from the constructor.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.entity.v5.DeviceAddOnlineInfo;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceCheckIsAddResponse;

import java.util.ArrayList;
import java.util.List;

public class DeviceCheckIsAddResult extends PlatformApiResult<DeviceCheckIsAddResponse> {
    private List<DeviceAddOnlineInfo> infos;

    public DeviceCheckIsAddResult(DeviceCheckIsAddResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(DeviceCheckIsAddResponse response) {
        // The list is created before the body check, so getInfos never returns null and is empty
        // when the body is missing.
        infos = new ArrayList<>();
        List<DeviceCheckIsAddResponse.Body> bodys = response.body;
        if (bodys != null) {
            for (DeviceCheckIsAddResponse.Body body : bodys) {
                DeviceAddOnlineInfo info = new DeviceAddOnlineInfo();
                info.setDeviceId(body.device_id);
                // The body's owner_like_name is exposed as the owner alias, separate from
                // owner_name.
                info.setOwnerAlias(body.owner_like_name);
                info.setOwnerName(body.owner_name);
                // Raw codes are passed through the constant helpers so callers see enum values,
                // not server numbers.
                info.setAddedState(AddedState.getAddedState(body.is_added));
                info.setOnlineType(OnlineType.getOnlineType(body.online));
                infos.add(info);
            }
        }
    }
    /*************************************
     * getter&setter
     *********************************/

    public List<DeviceAddOnlineInfo> getInfos() {
        return infos;
    }
}
