/*
 * Holds the device id list from a Wi-Fi devices response, filled by createBy from the constructor.
 * It is null when the response has no body.
 */
package com.velravik.sdk.platform.result.v5.airlink;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.airlink.GetWifiDevicesResponse;

import java.util.List;

public class GetWifiDevicesResult extends PlatformApiResult<GetWifiDevicesResponse> {

    private List<String> deviceIds;


    public GetWifiDevicesResult(GetWifiDevicesResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetWifiDevicesResponse response) {
        GetWifiDevicesResponse.Body body = response.body;
        if (body != null) {
            // The body's list is stored by reference, not copied, so the getter hands out that
            // same list.
            deviceIds = body.devices;
        }
    }

    /***************************************
     * getter&setter
     *******************************************/
    public List<String> getDeviceIdsInWifi() {
        return deviceIds;
    }

}
