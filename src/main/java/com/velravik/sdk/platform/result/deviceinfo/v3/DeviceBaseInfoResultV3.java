/*
 * Maps a V3 base-info response into DeviceBaseInfo objects, one per body element, which callers
 * read through getDeviceBaseInfoList. Plain strings such as the photo path and the factory details
 * are copied as they are. class_code and sup_netset are turned into their enum forms before they
 * are stored.
 */
package com.velravik.sdk.platform.result.deviceinfo.v3;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceBaseInfoResponseV3;

import java.util.ArrayList;
import java.util.List;

public class DeviceBaseInfoResultV3 extends PlatformApiResult<DeviceBaseInfoResponseV3> {
    /**
     * Null until createBy runs; empty rather than null when the body is missing.
     */
    private List<DeviceBaseInfo> infos;

    public DeviceBaseInfoResultV3(DeviceBaseInfoResponseV3 response) {
        super(response);
    }

    @Override
    public void createBy(DeviceBaseInfoResponseV3 response) {
        infos = new ArrayList<DeviceBaseInfo>();
        // Only the body may be null; a null response throws on this dereference.
        if (response.body != null) {
            for (DeviceBaseInfoResponseV3.Body body : response.body) {
                final DeviceBaseInfo info = new DeviceBaseInfo();
                info.setDeviceId(body.device_id);
                info.setPhotoPath(body.photo_path);
                info.setProductMode(body.product_code);
                info.setFactoryName(body.fac_name);
                info.setFactoryWebsite(body.fac_website);
                info.setFactoryMallSite(body.fac_mallsite);
                info.setFactoryLogoPath(body.fac_logopath);
                // The V3 body carries one class code, so it is wrapped in a one-element list to
                // fit the list-typed setter. The V4 result fills that same setter from
                // handleDeviceProductCodeArg instead.
                List<ProductType> productTypes = new ArrayList<ProductType>();
                productTypes.add(ProductType.getProductType(body.class_code));
                info.setProductTypes(productTypes);
                info.setSupportedNetSet(NetworkConfigureMethod.handleDeviceNetworkConfigure(body.sup_netset));
                info.setMedia(body.is_media == 0 ? true : false);
                infos.add(info);
            }
        }
    }

    public List<DeviceBaseInfo> getDeviceBaseInfoList() {
        return infos;
    }
}
