/*
 * Pushes each sub-device in the response into DeviceCache and collects the cached Device for it,
 * in response order.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse;

import java.util.ArrayList;
import java.util.List;

public class GetSubDeviceListResult extends PlatformApiResult<SubDeviceListResponse> {

    private int total;
    private List<Device> mDeviceList;

    public GetSubDeviceListResult(SubDeviceListResponse subDeviceListResponse) {
        super(subDeviceListResponse);
    }

    @Override
    public void createBy(SubDeviceListResponse baseResponse) {
        // The list is sized to the body count up front. Unlike the full device list, sub-devices
        // that are absent from the response are not dropped from the cache here.
        total = baseResponse.body.size();
        mDeviceList = new ArrayList<Device>(total);
        for (SubDeviceListResponse.SubDeviceInfo deviceInfo : baseResponse.body) {
            DeviceCache.getInstance().updateDevice(deviceInfo);
            // The device is read back after updateDevice, so each entry reflects this response's
            // data.
            mDeviceList.add(DeviceCache.getInstance().getDevice(deviceInfo.device_id));
        }
    }

    public List<Device> getSubDeviceList() {
        return mDeviceList;
    }

}
