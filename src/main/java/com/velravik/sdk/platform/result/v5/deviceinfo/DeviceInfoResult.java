/*
 * Turns each body entry of a device info response into a DeviceBaseInfo, then copies photo path
 * and MAC onto the matching Device in the DeviceCache singleton. createBy runs from the
 * constructor, so building this result updates cached devices as a side effect. The list is always
 * created, and is empty when the body is missing.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoResult extends PlatformApiResult<DeviceInfoResponse> {
    List<DeviceBaseInfo> deviceBaseInfos;

    public DeviceInfoResult(DeviceInfoResponse response) {
        super(response);
        this.createBy(response);
    }

    @Override
    public void createBy(DeviceInfoResponse response) {
        deviceBaseInfos = new ArrayList<DeviceBaseInfo>();
        List<DeviceInfoResponse.Body> bodies = response.body;
        if (bodies != null) {
            for (DeviceInfoResponse.Body body : bodies) {
                DeviceBaseInfo baseInfo = new DeviceBaseInfo();
                baseInfo.setDeviceId(body.device_id);
                baseInfo.setPhotoPath(body.photo_path);
                baseInfo.setProductMode(body.product_mode);
                baseInfo.setFacPhone(body.fac_phone);
                baseInfo.setFactoryName(body.fac_name);
                baseInfo.setFactoryWebsite(body.fac_website);
                baseInfo.setFactoryMallSite(body.fac_mallsite);
                baseInfo.setFactoryLogoPath(body.fac_logopath);
                // class_code and sup_netset are decoded by helper methods into product types and
                // supported network setup methods, not stored raw.
                baseInfo.setProductTypes(ProductType.handleDeviceProductCodeArg(body.class_code));
                baseInfo.setSupportedNetSet(NetworkConfigureMethod.handleDeviceNetworkConfigure(body.sup_netset));
                // Media is true only when is_media equals 0. A value of 0 gives true, and 1 or any
                // other value gives false.
                baseInfo.setMedia(body.is_media== 0 );
                baseInfo.setMac(body.mac);
                deviceBaseInfos.add(baseInfo);
                // Runs after the info is fully filled, so the cache receives the final photo path
                // and MAC.
                updateDevInfo(baseInfo);
            }
        }
    }

    /**
     * Copies only photo URL and MAC into the cached device; other DeviceBaseInfo fields stay on
     * the returned list. Devices not found in the cache are skipped without error.
     */
    private void updateDevInfo(DeviceBaseInfo baseInfo) {
        if (baseInfo != null) {
            Device device = DeviceCache.getInstance().getDevice(baseInfo.getDeviceId());
            if (device != null) {
                device.setPhotoUrl(baseInfo.getPhotoPath());
                device.setMac(baseInfo.getMac());
            }
        }
    }

    /******************************************
     * getter&setter
     ************************************************/
    public List<DeviceBaseInfo> getDeviceBaseInfos() {
        return deviceBaseInfos;
    }

}
