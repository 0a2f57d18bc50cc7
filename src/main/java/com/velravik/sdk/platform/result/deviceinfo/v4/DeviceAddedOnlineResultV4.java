/*
 * Builds DeviceAddedOnlineInfoV4 entries from a V4 added/online response, one per body element, in
 * order. Unlike the V3 mapping it also records whether the device exists and a list of product
 * types taken from class_code. The added, existed and online codes become enums, and IDs and owner
 * names are copied unchanged. The list is created in createBy and returned as it is by
 * getDeviceAddedOnlineInfoList.
 */
package com.velravik.sdk.platform.result.deviceinfo.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.constant.deviceinfo.ExistedState;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceAddedOnlineResponseV4;

import java.util.ArrayList;
import java.util.List;

public class DeviceAddedOnlineResultV4 extends PlatformApiResult<DeviceAddedOnlineResponseV4> {
    /**
     * Null until createBy runs; empty when the response body is null.
     */
    private List<DeviceAddedOnlineInfoV4> infos;

    public DeviceAddedOnlineResultV4(DeviceAddedOnlineResponseV4 response) {
        super(response);
    }


    @Override
    public void createBy(DeviceAddedOnlineResponseV4 response) {
        infos = new ArrayList<DeviceAddedOnlineInfoV4>();
        // Only the body may be null; a null response throws here.
        if (response.body != null) {
            for (DeviceAddedOnlineResponseV4.Body body : response.body) {
                final DeviceAddedOnlineInfoV4 info = new DeviceAddedOnlineInfoV4();
                info.setDeviceId(body.device_id);
                info.setExistedState(ExistedState.getExistedState(body.is_exist));
                info.setAddedState(AddedState.getAddedState(body.is_added));
                info.setOwnerName(body.owner_name);
                info.setOwnerAlias(body.owner_like_name);
                info.setOnlineType(OnlineType.getOnlineType(body.online));
                // Uses the list-returning helper, where the V3 base-info result builds a
                // one-element list from getProductType.
                info.setProductTypes(ProductType.handleDeviceProductCodeArg(body.class_code));
                infos.add(info);
            }
        }
    }

    public List<DeviceAddedOnlineInfoV4> getDeviceAddedOnlineInfoList() {
        return infos;
    }
}
