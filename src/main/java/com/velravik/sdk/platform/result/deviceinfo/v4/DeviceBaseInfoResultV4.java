/*
 * Maps a V4 base-info response into DeviceBaseInfo entries and also updates matching devices held
 * in the DeviceCache singleton. For each body element, createBy fills an info object, adds it to
 * the list, then passes it to updateDevInfo. That method copies the photo path and MAC onto the
 * cached Device with the same ID. Devices that are not cached are left alone, and the list stays
 * readable through getDeviceBaseInfoList.
 */
package com.velravik.sdk.platform.result.deviceinfo.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceBaseInfoResponseV4;

import java.util.ArrayList;
import java.util.List;

public class DeviceBaseInfoResultV4 extends PlatformApiResult<DeviceBaseInfoResponseV4> {
    /**
     * Null until createBy runs; empty when the body is null.
     */
    private List<DeviceBaseInfo> infos;

    public DeviceBaseInfoResultV4(DeviceBaseInfoResponseV4 response) {
        super(response);
    }

    @Override
    public void createBy(DeviceBaseInfoResponseV4 response) {
        infos = new ArrayList<DeviceBaseInfo>();
        if (response.body != null) {
            for (DeviceBaseInfoResponseV4.Body body : response.body) {
                final DeviceBaseInfo info = new DeviceBaseInfo();
                info.setDeviceId(body.device_id);
                info.setPhotoPath(body.photo_path);
                info.setProductMode(body.product_mode);
                info.setFactoryName(body.fac_name);
                info.setFactoryWebsite(body.fac_website);
                info.setFactoryMallSite(body.fac_mallsite);
                info.setFactoryLogoPath(body.fac_logopath);
                info.setProductTypes(ProductType.handleDeviceProductCodeArg(body.class_code));
                info.setSupportedNetSet(NetworkConfigureMethod.handleDeviceNetworkConfigure(body.sup_netset));
                info.setMedia(body.is_media == 0 ? true : false);
                // MAC and serial number are fields that the V3 base-info mapping does not fill.
                info.setMac(body.mac);
                info.setSn(body.sn);
                infos.add(info);
                // Runs after the info is fully set, so the cache gets the final photo path and
                // MAC. This changes shared cache state even though the caller only builds a result
                // object.
                updateDevInfo(info);
            }
        }
    }

    // Copies photo URL and MAC into the cached device, if one is cached
    private void updateDevInfo(DeviceBaseInfo info) {
        if (info != null) {

            // Looked up by device ID and changed in place, so any holder of that Device object
            // sees the new values; when nothing is cached for the ID, the info is only kept in the
            // list.
            Device device = DeviceCache.getInstance().getDevice(info.getDeviceId());
            if (device != null) {
                device.setPhotoUrl(info.getPhotoPath());
                device.setMac(info.getMac());
            }
        }
    }


    private List<NetworkConfigureMethod> supportedNetworks(List<Integer> codes) {
        List<NetworkConfigureMethod> netTypes = new ArrayList<NetworkConfigureMethod>();
        if (codes != null) {
            for (int code : codes) {
                netTypes.add(NetworkConfigureMethod.getNetworkConfigureMethod(code));
            }
        }
        return netTypes;
    }

    public List<DeviceBaseInfo> getDeviceBaseInfoList() {
        return infos;
    }
}
