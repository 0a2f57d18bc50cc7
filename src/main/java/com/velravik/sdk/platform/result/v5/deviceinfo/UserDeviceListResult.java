/*
 * Holds a Device list for a user device-list response. createBy reads only the body size, records
 * it in total and replaces mDeviceList with an empty list of that capacity. setDeviceList swaps in
 * a whole list. The constructor only calls the base constructor.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceListResponse;

import java.util.ArrayList;
import java.util.List;

public class UserDeviceListResult extends PlatformApiResult<UserDeviceListResponse> {

    private List<Device> mDeviceList;

    private int total;

    public void setDeviceList(List<Device> deviceList) {
        mDeviceList = deviceList;
    }

    public List<Device> getDeviceList() {
        return mDeviceList;
    }

    public UserDeviceListResult(UserDeviceListResponse response) {
        super(response);
    }

    @Override public void createBy(UserDeviceListResponse response) {

        // body.size() is read with no null check, so a null response or body throws
        // NullPointerException.
        total = response.body.size();
        mDeviceList = new ArrayList<>(total);

    }
}
