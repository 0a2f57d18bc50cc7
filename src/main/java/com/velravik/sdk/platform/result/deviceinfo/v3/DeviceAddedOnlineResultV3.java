/*
 * Turns a V3 added/online lookup response into a list of DeviceAddedOnlineInfoV3 entries, one per
 * body element, in the same order. createBy fills the list from the raw body. It turns the added
 * flag and the online code into their enum types and copies IDs and owner names as they are.
 * getDeviceAddedOnlineInfoList then returns that same list.
 */
package com.velravik.sdk.platform.result.deviceinfo.v3;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceAddedOnlineResponseV3;

import java.util.ArrayList;
import java.util.List;

public class DeviceAddedOnlineResultV3 extends PlatformApiResult<DeviceAddedOnlineResponseV3> {
    /**
     * Null until createBy runs; after that it is a list, empty when the response had no body.
     */
    private List<DeviceAddedOnlineInfoV3> infos;

    public DeviceAddedOnlineResultV3(DeviceAddedOnlineResponseV3 response) {
        super(response);
    }

    @Override
    public void createBy(DeviceAddedOnlineResponseV3 response) {
        infos = new ArrayList<DeviceAddedOnlineInfoV3>();
        // Only the body may be null here; a null response throws on this dereference.
        if (response.body != null) {
            for (DeviceAddedOnlineResponseV3.Body body : response.body) {
                final DeviceAddedOnlineInfoV3 info = new DeviceAddedOnlineInfoV3();
                info.setDeviceId(body.device_id);
                info.setAddedState(AddedState.getAddedState(body.is_added));
                info.setOwnerName(body.owner_name);
                info.setOwnerAlias(body.owner_like_name);
                info.setOnlineType(OnlineType.getOnlineType(body.online));
                infos.add(info);
            }
        }
    }

    public List<DeviceAddedOnlineInfoV3> getDeviceAddedOnlineInfoList() {
        return infos;
    }
}
