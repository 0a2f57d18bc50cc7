/*
 * Syncs the device list into DeviceCache and returns the cached Device for each listed id.
 * createBy first drops cached devices that are absent from the response, then updates each listed
 * device and reads it back from the cache. The returned list therefore follows the response order.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceListResult extends PlatformApiResult<UserDeviceListResponse> {

    private int total;
    private List<Device> mDeviceList;

    public GetDeviceListResult(UserDeviceListResponse userDeviceListResponse) {
        super(userDeviceListResponse);
    }

    @Override
    public void createBy(UserDeviceListResponse baseResponse) {
        total = baseResponse.body.size();
        mDeviceList = new ArrayList<Device>(total);
        List<String> idList = new ArrayList<>();
        // 从缓存中移除已不在返回列表里的设备
        DeviceCache.getInstance().removeDeleteDevice(baseResponse.body);
        for (UserDeviceListResponse.DeviceInfo deviceInfo : baseResponse.body) {
            DeviceCache.getInstance().updateDevice(deviceInfo);
            // The device is read back after updateDevice, so each entry is what the cache holds
            // for that id once this response's data has been applied.
            mDeviceList.add(DeviceCache.getInstance().getDevice(deviceInfo.device_id));
            idList.add(deviceInfo.device_id);
        }
    }

    public void setDeviceList(List<Device> devices) {
        mDeviceList = devices;
    }

    public List<Device> getDeviceList() {
        return mDeviceList;
    }

    /**
     * Builds a new id list on each call, and returns an empty list when no device list is set.
     */
    public List<String> getDeviceIds() {
        List<String> list = new ArrayList<>();
        if (mDeviceList != null) {
            for (Device dev : mDeviceList) {
                String id = dev.getDeviceId();
                list.add(id);
            }
        }
        return  list;
    }

}
