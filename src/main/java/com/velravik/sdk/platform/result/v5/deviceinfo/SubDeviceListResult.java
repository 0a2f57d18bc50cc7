/*
 * Maps a sub-device list response to Device objects taken from the shared DeviceCache, one lookup
 * per entry's device_id, in response order. createBy sets total to the body size and sizes the
 * list to match. The constructor only calls the base constructor.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.v5.deviceinfo.SubDeviceListResponse;

import java.util.ArrayList;
import java.util.List;

public class SubDeviceListResult extends PlatformApiResult<SubDeviceListResponse> {

    private List<Device> mDeviceList;

    private int total;

    public List<Device> getSubDeviceList() {
        return mDeviceList;
    }

    public SubDeviceListResult(SubDeviceListResponse response) {
        super(response);
    }

    @Override public void createBy(SubDeviceListResponse response) {
        // A null response or body throws NullPointerException at the size() call below, since
        // nothing checks them.
        List<SubDeviceListResponse.SubDeviceInfo> subDeviceInfo = response.body;
        total = subDeviceInfo.size();
        mDeviceList = new ArrayList<>(total);
        for (SubDeviceListResponse.SubDeviceInfo info : subDeviceInfo) {
            // The cache is only read here, not updated, so each slot holds whatever getDevice
            // returns for that id.
            Device device = DeviceCache.getInstance().getDevice(info.device_id);
            mDeviceList.add(device);
        }
    }
}
