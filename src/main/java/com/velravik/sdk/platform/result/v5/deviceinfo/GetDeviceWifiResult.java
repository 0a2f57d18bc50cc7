/*
 * Keeps the whole Wi-Fi response object as it is for callers to read through getResponse. createBy
 * does no parsing; it only stores the reference, and the constructor sets it.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceWifiPassResponse;

/**
 * @hide
 */
public class GetDeviceWifiResult extends PlatformApiResult<GetDeviceWifiPassResponse> {

    protected GetDeviceWifiPassResponse mResponse;

    public GetDeviceWifiResult(GetDeviceWifiPassResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetDeviceWifiPassResponse response) {
        mResponse = response;
    }

    public GetDeviceWifiPassResponse getResponse() {
        return mResponse;
    }

}
